/*
 * Pairs a state name with an int id. The id is 0 until set, so an unset id and an id of 0 look the
 * same.
 */
package gavl.com.cdplprimarysales.pojo;

public class StateListModel {

    private String State;
    private int State_Id;

    public int getState_Id() {
        return State_Id;
    }

    public void setState_Id(int state_Id) {
        State_Id = state_Id;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

}
