/*
 * Carries one row of report data: farmer identity and contact, location (state, district, village,
 * division and its name, cc, route), camp details (date, service, doctor, remark), herd counts,
 * milk yields, feed usage, a farmer count and a list of services. It implements Serializable, and
 * every field is a String or an ArrayList of String, both serializable, so instances can be
 * written with Java object serialization as they are. All fields start as null, and nothing is
 * computed, so each getter returns exactly what its setter stored.
 */
package gavl.com.cdplprimarysales.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportsModel implements Serializable {

    private String division;
    private String state;
    /**
     * name and farmerName are separate fields, as are division and DivisionName. The class never
     * copies one into the other, so code that fills only farmerName gets null from getName.
     */
    private String name;
    private String cc;
    private String NameOfVillage;
    private String DivisionName;
    private String dateOfCamp;
    private String serviceProvided;
    private String nameOfDoctor;
    private String remark;
    private String isJersyFarmer;
    private String doctorMobile;
    private String feedUsage;
    private String routename;
    /**
     * Herd counts, milk yields and farmercount are strings. A report that sums them must parse
     * each one and handle null, since no default is set.
     */
    private String NoOfCows;
    private String NoOfCalfs;
    private String NoOfBuffaloes;
    private String mobileNo;
    /**
     * This list sits alongside the single serviceProvided string, and the class does not keep the
     * two in step.
     */
    private ArrayList<String> services;
    private String farmerName;

    public String getFarmerId() {
        return farmerId;
    }

    public void setFarmerId(String farmerId) {
        this.farmerId = farmerId;
    }

    private String farmerId;

    public String getDivisionName() {
        return DivisionName;
    }

    public void setDivisionName(String divisionName) {
        DivisionName = divisionName;
    }

    /**
     * The count is stored as text, e.g. "12", and is not tied to any other field here.
     */
    public String getFarmercount() {
        return farmercount;
    }

    public void setFarmercount(String farmercount) {
        this.farmercount = farmercount;
    }

    private String farmercount;

    public String getNameOfVillage() {
        return NameOfVillage;
    }

    public void setNameOfVillage(String nameOfVillage) {
        NameOfVillage = nameOfVillage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsJersyFarmer() {
        return isJersyFarmer;
    }

    public void setIsJersyFarmer(String isJersyFarmer) {
        this.isJersyFarmer = isJersyFarmer;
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

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getNoOfCows() {
        return NoOfCows;
    }

    public void setNoOfCows(String noOfCows) {
        NoOfCows = noOfCows;
    }

    public String getNoOfCalfs() {
        return NoOfCalfs;
    }

    public void setNoOfCalfs(String noOfCalfs) {
        NoOfCalfs = noOfCalfs;
    }

    public String getNoOfBuffaloes() {
        return NoOfBuffaloes;
    }

    public void setNoOfBuffaloes(String noOfBuffaloes) {
        NoOfBuffaloes = noOfBuffaloes;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * Returns the same list object the setter received, not a copy, so adding to the returned list
     * changes this record. It is null if setServices was never called.
     */
    public ArrayList<String> getServices() {
        return services;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are seen
     * through getServices.
     */
    public void setServices(ArrayList<String> services) {
        this.services = services;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getCowMilkYield() {
        return cowMilkYield;
    }

    public void setCowMilkYield(String cowMilkYield) {
        this.cowMilkYield = cowMilkYield;
    }

    public String getBuffaloMilkYield() {
        return buffaloMilkYield;
    }

    public void setBuffaloMilkYield(String buffaloMilkYield) {
        this.buffaloMilkYield = buffaloMilkYield;
    }

    private String cowMilkYield;
    private String buffaloMilkYield;

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    /**
     * district is set only through setDistrict and shares nothing with state or NameOfVillage.
     */
    private String district;

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

}
