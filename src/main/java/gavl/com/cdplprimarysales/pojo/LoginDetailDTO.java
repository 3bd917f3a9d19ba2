/*
 * Holds the details of a logged-in user: names, credentials, contact data, security question and
 * answer, id, route, division and institute. Every private field starts as "", so a fresh instance
 * returns empty strings, not null, from all getters.
 */
package gavl.com.cdplprimarysales.pojo;

public class LoginDetailDTO {
    /**
     * The route name and route code are independent fields; setting one never updates the other.
     */
    private String UserRouteName = "";
    private String UserName = "";
    private String routeCode = "";

    public String getUserRouteName() {
        return UserRouteName;
    }

    /**
     * A null passed to this or any other setter replaces the "" default, so the matching getter
     * can then return null.
     */
    public void setUserRouteName(String userRouteName) {
        UserRouteName = userRouteName;
    }

    private String deviceId = "";
    private String Password = "";
    private String FirstName = "";
    private String LastName = "";
    private String Profile = "";
    private String EmailId = "";
    private String MobileNo = "";
    private String SecurityQuestion = "";
    private String Answer = "";
    /**
     * id is a String, not a number, and defaults to "" like the rest.
     */
    private String id = "";

    public String getDeviceId() {
        return deviceId;
    }
    public String getRouteCode() {
        return routeCode;
    }
    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }
    public String getUserName() {
        return UserName;
    }
    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getProfile() {
        return Profile;
    }

    public void setProfile(String profile) {
        Profile = profile;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getSecurityQuestion() {
        return SecurityQuestion;
    }

    public void setSecurityQuestion(String securityQuestion) {
        SecurityQuestion = securityQuestion;
    }

    public String getAnswer() {
        return Answer;
    }

    public void setAnswer(String answer) {
        Answer = answer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    /**
     * Division and divisionName are separate fields with their own getters: getDivision returns
     * Division and getDivisionName returns divisionName. A caller must set each one it needs.
     */
    private String Division = "";
    private String Institute = "";

    /**
     * This getter appears before its field, which Java allows. divisionName still starts as ""
     * because field initialisers run when the object is built.
     */
    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    private String divisionName = "";

    public String getInstitute() {
        return Institute;
    }

    public void setInstitute(String institute) {
        Institute = institute;
    }

    public String getDivision() {
        return Division;
    }

    public void setDivision(String division) {
        Division = division;
    }


}
