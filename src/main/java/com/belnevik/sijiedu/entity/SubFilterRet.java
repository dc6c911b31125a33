/*
 * A filter reply shaped as a tree: Info carries a list of Time names and a list of Area entries,
 * each Area lists District entries, and each District names itself and lists Campus names.
 * Reaching a campus takes four hops, info, areas, districts and campuses, and any level may be
 * null.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class SubFilterRet extends Entity {
    private String ret;
    private String msg;
    private Info info;

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info extends Entity {
        private List<Time> times;
        private List<Area> areas;

        public List<Time> getTimes() {
            return times;
        }

        public List<Area> getAreas() {
            return areas;
        }

        public static class Time extends Entity {
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * Area holds no name, only its districts, so the first label in this branch of the tree
         * sits at District level.
         */
        public static class Area extends Entity {
            private List<District> districts;

            public List<District> getDistricts() {
                return districts;
            }

            public static class District extends Entity {
                private String district;
                private List<Campus> campuses;

                public String getDistrict() {
                    return district;
                }

                public List<Campus> getCampuses() {
                    return campuses;
                }

                public static class Campus extends Entity {
                    private String name;

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
