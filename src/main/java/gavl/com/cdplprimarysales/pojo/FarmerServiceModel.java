/*
 * Holds one farmer service-camp record as plain strings: creator, chilling center, division,
 * farmer name and mobile, camp date, service, doctor name and mobile, remark, the Jersy flag, feed
 * usage and route name. Values go in through the eleven-argument constructor or through setters on
 * an empty instance, and come out through the matching getters. Nothing is parsed, checked or
 * derived.
 */
package gavl.com.cdplprimarysales.pojo;

public class FarmerServiceModel {

    /**
     * Both fields start as null. The eleven-argument constructor never sets them, so callers that
     * use it must call setCreatedBy and setChillingCenter afterwards if they need these values.
     */
    String CreatedBy;
    String chillingCenter;

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String CreatedBy) {
        this.CreatedBy = CreatedBy;
    }

    public String getChillingCenter() {
        return chillingCenter;
    }

    public void setChillingCenter(String chillingCenter) {
        this.chillingCenter = chillingCenter;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    /**
     * These fields have package access, so classes in the same package can read or write them
     * directly without the setters. dateOfCamp and isJersyFarmer are free-form strings, and no
     * date format or true/false value is enforced.
     */
    String division;
    String farmerName;
    String mobileNo;
    String dateOfCamp;
    String serviceProvided;
    String nameOfDoctor;
    String remark;
    String isJersyFarmer;
    String doctorMobile;
    String feedUsage;
    String routename;


    /**
     * All arguments are positional Strings, so swapping two of them still compiles. For example,
     * passing the doctor's mobile where feedUsage is expected silently stores it in the wrong
     * field.
     */
    public FarmerServiceModel(String division, String farmerName, String mobileNo, String dateOfCamp, String serviceProvided, String nameOfDoctor, String remark, String isJersyFarmer, String doctorMobile, String feedUsage, String routename) {
        this.division = division;
        this.farmerName = farmerName;
        this.mobileNo = mobileNo;
        this.dateOfCamp = dateOfCamp;
        this.serviceProvided = serviceProvided;
        this.nameOfDoctor = nameOfDoctor;
        this.remark = remark;
        this.isJersyFarmer = isJersyFarmer;
        this.doctorMobile = doctorMobile;
        this.feedUsage = feedUsage;
        this.routename = routename;
    }

    /**
     * Leaves every field null until a setter is called.
     */
    public FarmerServiceModel() {
    }

    public String getDoctorMobile() {
        return doctorMobile;
    }

    public void setDoctorMobile(String doctorMobile) {
        this.doctorMobile = doctorMobile;
    }

    public String getFeedUsage() {
        return feedUsage;
    }

    public void setFeedUsage(String feedUsage) {
        this.feedUsage = feedUsage;
    }

    public String getRoutename() {
        return routename;
    }

    public void setRoutename(String routename) {
        this.routename = routename;
    }

    public String getIsJersyFarmer() {
        return isJersyFarmer;
    }

    public void setIsJersyFarmer(String isJersyFarmer) {
        this.isJersyFarmer = isJersyFarmer;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getDateOfCamp() {
        return dateOfCamp;
    }

    public void setDateOfCamp(String dateOfCamp) {
        this.dateOfCamp = dateOfCamp;
    }

    public String getServiceProvided() {
        return serviceProvided;
    }

    public void setServiceProvided(String serviceProvided) {
        this.serviceProvided = serviceProvided;
    }

    public String getNameOfDoctor() {
        return nameOfDoctor;
    }

    public void setNameOfDoctor(String nameOfDoctor) {
        this.nameOfDoctor = nameOfDoctor;
    }
}
