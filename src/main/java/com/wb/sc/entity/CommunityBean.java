/*
 * One page of community records: a total count, an empty flag and a list of Items. Each Items
 * holds the community's city, district, street and committee ids, its address and poi, an
 * admission time, a building count and the managing company's contact details. It also holds two
 * flags that disable comments and posts. Fields are public and also reached through getters and
 * setters, so both routes read and write the same storage. Only the name and address getters turn
 * null into an empty string.
 */
package com.wb.sc.entity;

import java.util.List;

public class CommunityBean extends BaseBean {

    public int total;
    public boolean empty;
    public List<Items> items;

    public static class Items {

        public String address;
        public String poi;
        public String admissionTime;
        /**
         * A primitive, so it reads 0 when never assigned rather than null.
         */
        public int buildingCount;
        public String companyId;
        public String companyDirectorName;
        public String companyAddress;
        public String companyContactorName;
        public String companyContactorMobile;
        public String companyContactorTele;
        public String companyEmail;
        /**
         * Reads false when never assigned.
         */
        public boolean companyProxyRental;
        public String cityId;
        public String id;
        public String districtId;
        public String streetId;
        public String nbhCommitteeId;
        public String name;
        /**
         * Both disable flags read false when never assigned.
         */
        public boolean disableComment;
        public boolean disablePost;

        public boolean isDisablePost() {
            return disablePost;
        }

        public void setDisablePost(boolean disablePost) {
            this.disablePost = disablePost;
        }

        public boolean isDisableComment() {
            return disableComment;
        }

        public void setDisableComment(boolean disableComment) {
            this.disableComment = disableComment;
        }

        /**
         * The committee, district and street ids have getters but no setters, so assigning them
         * goes through the public fields.
         */
        public String getNbhCommitteeId() {
            return nbhCommitteeId;
        }

        public String getDistrictId() {
            return districtId;
        }

        public String getStreetId() {
            return streetId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns the raw field, which may be null, unlike name and address.
         */
        public String getPoi() {
            return poi;
        }

        public void setPoi(String poi) {
            this.poi = poi;
        }

        public String getAdmissionTime() {
            return admissionTime;
        }

        public void setAdmissionTime(String admissionTime) {
            this.admissionTime = admissionTime;
        }

        public int getBuildingCount() {
            return buildingCount;
        }

        public void setBuildingCount(int buildingCount) {
            this.buildingCount = buildingCount;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getCompanyDirectorName() {
            return companyDirectorName;
        }

        public void setCompanyDirectorName(String companyDirectorName) {
            this.companyDirectorName = companyDirectorName;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public String getCompanyContactorName() {
            return companyContactorName;
        }

        public void setCompanyContactorName(String companyContactorName) {
            this.companyContactorName = companyContactorName;
        }

        public String getCompanyContactorMobile() {
            return companyContactorMobile;
        }

        public void setCompanyContactorMobile(String companyContactorMobile) {
            this.companyContactorMobile = companyContactorMobile;
        }

        public String getCompanyContactorTele() {
            return companyContactorTele;
        }

        public void setCompanyContactorTele(String companyContactorTele) {
            this.companyContactorTele = companyContactorTele;
        }

        public String getCompanyEmail() {
            return companyEmail;
        }

        public void setCompanyEmail(String companyEmail) {
            this.companyEmail = companyEmail;
        }

        public boolean isCompanyProxyRental() {
            return companyProxyRental;
        }

        public void setCompanyProxyRental(boolean companyProxyRental) {
            this.companyProxyRental = companyProxyRental;
        }

        /**
         * A null name reads as "", so callers can display or compare it without a null check; a
         * missing name and an empty one look the same here.
         */
        public String getName() {
            return name==null?"":name;
        }

        /**
         * Same null-to-empty rule as getName, applied to the address.
         */
        public String getAddress() {
            return address==null?"":address;
        }
    }
}
