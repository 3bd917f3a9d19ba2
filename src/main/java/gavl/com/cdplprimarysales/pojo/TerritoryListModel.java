/*
 * Describes a territory by name and its own id, plus the ids of its district and state. The three
 * int ids default to 0 and the name to null until set, and the ids are not checked against each
 * other.
 */
package gavl.com.cdplprimarysales.pojo;

public class TerritoryListModel {

    private String Territory;
    private int Territory_Id ;

    public int getTerritory_Id() {
        return Territory_Id;
    }

    public void setTerritory_Id(int territory_Id) {
        Territory_Id = territory_Id;
    }

    public String getTerritory() {
        return Territory;
    }

    public void setTerritory(String territory) {
        Territory = territory;
    }

    public int getDistrict_id() {
        return District_id;
    }

    public void setDistrict_id(int district_id) {
        District_id = district_id;
    }

    public int getState_id() {
        return State_id;
    }

    public void setState_id(int state_id) {
        State_id = state_id;
    }

    private int District_id;
    private int State_id;

}
