/*
 * Filter options: ret and an Info with five lists. Stages each group their own grades; subjects,
 * seasons, course types and types are named entries. Subject, Season, CourseType and Type take
 * their name in the constructor, and only subjects, seasons and courseTypes have list setters, so
 * code can build or replace those three locally. isEmpty depends on stages alone.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class FilterRet extends Entity {
    private String ret;
    private Info info;

    public String getRet() {
        return ret;
    }

    public Info getInfo() {
        return info;
    }

    public static class Info extends Entity {
        private List<Stage> stages;
        private List<Subject> subjects;
        private List<Season> seasons;
        private List<CourseType> courseTypes;
        private List<Type> types;

        /**
         * True without stages, since the screens index the stage list.
         */
        public boolean isEmpty() {
            // For example, null stages give true, an empty list gives true, and one stage gives
            // false, whatever the other four lists hold.
            return stages == null || stages.isEmpty();
        }

        public List<Stage> getStages() {
            return stages;
        }

        public List<Subject> getSubjects() {
            return subjects;
        }

        /**
         * Replaces the whole list, so callers holding the old list keep the old entries.
         */
        public void setSubjects(List<Subject> subjects) {
            this.subjects = subjects;
        }

        public List<Season> getSeasons() {
            return seasons;
        }

        public void setSeasons(List<Season> seasons) {
            this.seasons = seasons;
        }

        public List<CourseType> getCourseTypes() {
            return courseTypes;
        }

        public void setCourseTypes(List<CourseType> courseTypes) {
            this.courseTypes = courseTypes;
        }

        public List<Type> getTypes() {
            return types;
        }

        /**
         * A stage groups grades. isEmpty does not look inside stages, so a stage whose grades list
         * is null still makes Info non-empty.
         */
        public static class Stage extends Entity {
            private String stage;
            private List<Grade> grades;

            public String getStage() {
                return stage;
            }

            public List<Grade> getGrades() {
                return grades;
            }

            /**
             * Declares no constructor, so only the default one exists and name can be set only
             * reflectively, unlike its siblings.
             */
            public static class Grade extends Entity {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        public static class Subject extends Entity {
            private String name;

            /**
             * The name-only constructor is the single way to set name, because none of the four
             * name classes has a setter.
             */
            public Subject(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }
        }

        public static class Season extends Entity {
            private String name;

            public Season(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }
        }

        public static class CourseType extends Entity {
            private String name;

            public CourseType(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }
        }

        public static class Type extends Entity {
            private String name;

            public Type(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }
        }
    }
}
