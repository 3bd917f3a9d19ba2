/*
 * Holds one community meeting as a plain bean of text fields plus an int farmer count. Callers
 * fill it through setters and read it back through getters. No setter validates, trims or
 * converts, so each value stays exactly as the caller gave it.
 */
package gavl.com.cdplprimarysales.pojo;

/**
 * A community meeting as posted to PostVetGroupMeetingDataContract. The image is the Base64 photo
 * text, empty when no photo was taken.
 */
public class FarmerMeetingModel {

    private String category;
    private String bussiness;
    /**
     * The date is kept as text, so its format is whatever the caller supplies and is never parsed
     * or checked here.
     */
    private String dateofcamp;
    private String state;
    private String district;
    private String territory;
    private String village;
    private String remark;
    /**
     * This is a primitive int, so an unset count reads 0, while the unset text fields read null.
     */
    private int nooffarmer;
    private String nameofdoctor;
    private String groupmeetingtopic;
    /**
     * The image stays null until setImage is called, so the empty-text case for no photo comes
     * from the caller setting "".
     */
    private String image;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getBussiness() {
        return bussiness;
    }

    public void setBussiness(String bussiness) {
        this.bussiness = bussiness;
    }

    public String getDateofcamp() {
        return dateofcamp;
    }

    public void setDateofcamp(String dateofcamp) {
        this.dateofcamp = dateofcamp;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getTerritory() {
        return territory;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getNooffarmer() {
        return nooffarmer;
    }

    /**
     * There is no range check, so a negative or zero count is stored as given.
     */
    public void setNooffarmer(int nooffarmer) {
        this.nooffarmer = nooffarmer;
    }

    public String getNameofdoctor() {
        return nameofdoctor;
    }

    public void setNameofdoctor(String nameofdoctor) {
        this.nameofdoctor = nameofdoctor;
    }

    public String getGroupmeetingtopic() {
        return groupmeetingtopic;
    }

    public void setGroupmeetingtopic(String groupmeetingtopic) {
        this.groupmeetingtopic = groupmeetingtopic;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
