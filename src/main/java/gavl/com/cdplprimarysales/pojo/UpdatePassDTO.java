/*
 * Carries the user name, existing password and new password for a password change. All three are
 * null until set, and the class does not compare the two passwords.
 */
package gavl.com.cdplprimarysales.pojo;

public class UpdatePassDTO {
    String UserName;
    String ExistingPassword;
    String NewPassword;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getExistingPassword() {
        return ExistingPassword;
    }

    public void setExistingPassword(String existingPassword) {
        ExistingPassword = existingPassword;
    }

    public String getNewPassword() {
        return NewPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }
}
