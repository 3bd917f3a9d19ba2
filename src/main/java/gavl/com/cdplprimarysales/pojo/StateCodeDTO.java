/*
 * Pairs a country with a state code and state name. All three strings are null until set, and the
 * code and name are not checked against each other.
 */
package gavl.com.cdplprimarysales.pojo;

public class StateCodeDTO {

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    String Country;
    String StateCode;
    String StateName;
}
