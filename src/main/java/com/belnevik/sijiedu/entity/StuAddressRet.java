/*
 * Returns ret and an Info of seven address Strings: province, city, area, cun, hao, shi and
 * zipCode.
 */
package com.belnevik.sijiedu.entity;

public class StuAddressRet extends Entity {
    private String ret;
    private Info info;

    public String getRet() {
        return ret;
    }

    public Info getInfo() {
        return info;
    }

    /**
     * All fields are getter-only Strings, so zipCode keeps any leading zero, and each part may be
     * null on its own, so join them with null checks.
     */
    public static class Info extends Entity {
        private String province;
        private String city;
        private String area;
        private String cun;
        private String hao;
        private String shi;
        private String zipCode;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getCun() {
            return cun;
        }

        public String getHao() {
            return hao;
        }

        public String getShi() {
            return shi;
        }

        public String getZipCode() {
            return zipCode;
        }
    }
}
