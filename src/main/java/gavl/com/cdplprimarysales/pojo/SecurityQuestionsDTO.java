package gavl.com.cdplprimarysales.pojo;

/**
 * One security question as the service lists it: its id and text.
 */
public class SecurityQuestionsDTO {

    private String id;
    private String securityQuestions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSecurityQuestions() {
        return securityQuestions;
    }

    public void setSecurityQuestions(String securityQuestions) {
        this.securityQuestions = securityQuestions;
    }
}
