package gavl.com.cdplprimarysales.pojo;

/**
 * District list entry of the CDPLDist master: its state id, district id and name.
 */
public class DistListModel {

    private int stateId;
    private int District_Id;
    private String District;

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public int getDistrict_Id() {
        return District_Id;
    }

    public void setDistrict_Id(int district_Id) {
        District_Id = district_Id;
    }

    public String getDistrict() {
        return District;
    }

    public void setDistrict(String district) {
        District = district;
    }
}
