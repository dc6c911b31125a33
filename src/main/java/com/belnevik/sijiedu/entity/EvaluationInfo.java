/*
 * Holds an evaluation reply: whether an evaluation already exists and whether one can be made, a
 * ret status, the evaluates entries, and the Items that define the form. Each Items record carries
 * its own list of subItems, so the form is a two-level tree. No field has @SerializedName, so
 * under Gson's default naming each JSON key must equal the field name exactly, capital letters
 * included, as with "ItemName" or "AddTime".
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class EvaluationInfo extends Entity {

    private boolean evaluated;
    private boolean canevaluate;
    private List<evaluates> evaluates;
    private String ret;

    /**
     * Kept apart from evaluates, and each list is read from its own key.
     */
    private List<Items> items;

    public boolean isEvaluated() {
        return evaluated;
    }

    public boolean isCanevaluate() {
        return canevaluate;
    }

    public void setCanevaluate(boolean canevaluate) {
        this.canevaluate = canevaluate;
    }

    public List<evaluates> getEvaluates() {
        return evaluates;
    }

    public void setEvaluates(List<evaluates> evaluates) {
        this.evaluates = evaluates;
    }

    public void setEvaluated(boolean evaluated) {
        this.evaluated = evaluated;
    }

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    /**
     * One evaluation entry. The class is named evaluates like the field that holds the list, so
     * inside EvaluationInfo the field and the type share that name.
     */
    public static class evaluates extends Entity{

        private int ID;
        private int ItemID;
        private String Content;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getItemID() {
            return ItemID;
        }

        public void setItemID(int ItemID) {
            this.ItemID = ItemID;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }
    }

    public static class Items extends Entity{
        private int ID;
        private String ItemName;

        /**
         * Nested entries for this item. The list is null when the reply leaves out the key.
         */
        private List<subItems> subItems;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public List<subItems> getSubItems() {
            return subItems;
        }

        public void setSubItems(List<subItems> subItems) {
            this.subItems = subItems;
        }

        /**
         * Leaf entry of the form tree, holding an ID, a ParentID, a name, an option string and an
         * add time, all kept as received.
         */
        public static class subItems extends Entity{

            private int ID;
            private int ParentID;
            private String ItemName;
            private String ItemOption;
            private String AddTime;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getParentID() {
                return ParentID;
            }

            public void setParentID(int ParentID) {
                this.ParentID = ParentID;
            }

            public String getItemName() {
                return ItemName;
            }

            public void setItemName(String ItemName) {
                this.ItemName = ItemName;
            }

            public String getItemOption() {
                return ItemOption;
            }

            public void setItemOption(String ItemOption) {
                this.ItemOption = ItemOption;
            }

            public String getAddTime() {
                return AddTime;
            }

            public void setAddTime(String AddTime) {
                this.AddTime = AddTime;
            }
        }
    }

}
