/*
 * Holds a user's account details: name, password, first and last name, profile, email, mobile,
 * security question and answer, device id and division. Every field starts as "", so getters on a
 * fresh instance return empty strings, not null.
 */
package gavl.com.cdplprimarysales.pojo;

public class UserDetailsDTO {

    /**
     * These fields have package access, so code in the same package can set them directly,
     * bypassing the setters.
     */
    String UserName = "";
    String Password = "";
    String FirstName = "";
    String LastName = "";
    String Profile = "";
    String EmailId = "";
    String MobileNo = "";
    String SecurityQuestion = "";
    String Answer = "";
    String DeviceId = "";
    /**
     * Division is a single field here; this class has no separate division-name, id or route
     * fields.
     */
    String Division = "";

    public String getDivision() {
        return Division;
    }

    public void setDivision(String division) {
        Division = division;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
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

    public String getDeviceId() {
        return DeviceId;
    }

    /**
     * Setters store values as given, so a null argument replaces the "" default. For example,
     * setDeviceId(null) makes getDeviceId() return null.
     */
    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }
}
