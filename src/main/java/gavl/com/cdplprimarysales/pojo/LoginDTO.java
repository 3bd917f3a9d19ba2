/*
 * Carries the user name, password, profile and device id sent for a login; each field is null
 * until its setter is called.
 */
package gavl.com.cdplprimarysales.pojo;

public class LoginDTO {
    String UserName;
    String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUserName() {
        return UserName;
    }

    /**
     * The field names are capitalised, so the lowercase parameter needs no this. prefix.
     */
    public void setUserName(String userName) {
        UserName = userName;
    }
    String Password;

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
    public String getProfile() {
        return Profile;
    }

    public void setProfile(String profile) {
        Profile = profile;
    }

    String Profile;
}
