/*
 * Pairs a farmer's id and display name with a checked flag for one row of a multi-select list. The
 * flag is a primitive boolean that starts false, so each new row is unchecked until
 * setChecked(true) is called.
 */
package gavl.com.cdplprimarysales.pojo;

/**
 * One farmer in the select-farmer dialog, with whether it is checked.
 */
public class FarmersMultiCheckModel {

    private String farmerId;
    private String farmerName;
    private boolean checked;

    public String getFarmerId() {
        return farmerId;
    }

    public void setFarmerId(String farmerId) {
        this.farmerId = farmerId;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
