/*
 * Answer holding the user's address list together with the code from BaseResp. Each entry is
 * read-only through its getters.
 */
package cn.solnero.idphoto.model.http.lp.bean;

import java.util.List;

/**
 * The user's shipping addresses.
 */
public class AddressBaseBean extends BaseResp {

    private List<AddressBean> address;

    public List<AddressBean> getAddress() {
        return address;
    }

    /**
     * One saved address: its id, whether it is the default, the contact's name and mobile, the
     * city triple and the street detail.
     */
    public static class AddressBean {
        private int id;
        /**
         * 1 for the default address.
         */
        private int is_default;
        private String contact_name;
        private String contact_mobile;
        /**
         * "province,city,district"
         */
        private String address_city;
        private String address_detail;

        public int getId() {
            return id;
        }

        /**
         * Compare with 1 to pick the default entry.
         */
        public int getIs_default() {
            return is_default;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getContact_mobile() {
            return contact_mobile;
        }

        public String getAddress_city() {
            return address_city;
        }

        public String getAddress_detail() {
            return address_detail;
        }
    }
}
