/*
 * Carries a farmer registration record: division, name, mobile, date, state, district, village,
 * herd counts, creator, sync marker, feed usage, farmer id, cow and buffalo milk yields, and a
 * feed-need flag. Every field starts as an empty string, so an instance built with the no-argument
 * constructor returns "" rather than null from each getter until a setter replaces it. Counts and
 * yields are strings too, so any arithmetic needs the caller to parse them first.
 */
package gavl.com.cdplprimarysales.pojo;

public class FarmersModel {

    String farmerName = "";
    String mobile = "";
    String date = "";
    String state = "";
    String dist = "";
    String village = "";
    String cows = "";
    /**
     * The field name is capitalised. The constructor and setBuffaloes assign it without this.
     * because their parameter is spelled buffaloes, which is a different identifier in Java.
     */
    String Buffaloes = "";
    String calfs = "";
    String createdby = "";
    /**
     * isSync is a string like every other field, and the class itself gives no meaning to its
     * values.
     */
    String isSync = "";
    String feedUsage = "";
    String farmerId = "";
    String milkYield = "";
    String milkYieldBuffalo = "";
    String division = "";
    /**
     * This field is not among the constructor parameters, so after the sixteen-argument
     * constructor it stays "" until its own setter is called.
     */
    String needGodrejFeed = "";


    public FarmersModel() {
    }




    /**
     * Division comes first and milkYieldBuffalo last, and all sixteen arguments are String, so
     * order mistakes still compile. A null argument replaces the "" default. For example, passing
     * null for village makes getVillage() return null.
     */
    public FarmersModel(String division, String farmerName, String mobile, String date, String state, String dist, String village, String cows, String buffaloes, String calfs, String createdby, String isSync, String feedUsage, String farmerId, String milkYield, String milkYieldBuffalo) {
        this.division = division;
        this.farmerName = farmerName;
        this.mobile = mobile;
        this.date = date;
        this.state = state;
        this.dist = dist;
        this.village = village;
        this.cows = cows;
        Buffaloes = buffaloes;
        this.calfs = calfs;
        this.createdby = createdby;
        this.isSync = isSync;
        this.feedUsage = feedUsage;
        this.farmerId = farmerId;
        this.milkYield = milkYield;
        this.milkYieldBuffalo = milkYieldBuffalo;
    }

    public String getNeedGodrejFeed() {
        return needGodrejFeed;
    }

    public void setNeedGodrejFeed(String needGodrejFeed) {
        this.needGodrejFeed = needGodrejFeed;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getMilkYieldBuffalo() {
        return milkYieldBuffalo;
    }

    public void setMilkYieldBuffalo(String milkYieldBuffalo) {
        this.milkYieldBuffalo = milkYieldBuffalo;
    }

    public String getMilkYield() {
        return milkYield;
    }

    public void setMilkYield(String milkYield) {
        this.milkYield = milkYield;
    }

    public String getFarmerId() {
        return farmerId;
    }

    public void setFarmerId(String farmerId) {
        this.farmerId = farmerId;
    }

    public String getFeedUsage() {
        return feedUsage;
    }

    public void setFeedUsage(String feedUsage) {
        this.feedUsage = feedUsage;
    }

    public String getIsSync() {
        return isSync;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
    }

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public String getFarmerName() {
        return farmerName;
    }

    public void setFarmerName(String farmerName) {
        this.farmerName = farmerName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getCows() {
        return cows;
    }

    public void setCows(String cows) {
        this.cows = cows;
    }

    public String getBuffaloes() {
        return Buffaloes;
    }

    /**
     * Like every setter here, it stores the value without trimming or checks, so both "" and null
     * are accepted.
     */
    public void setBuffaloes(String buffaloes) {
        Buffaloes = buffaloes;
    }

    public String getCalfs() {
        return calfs;
    }

    public void setCalfs(String calfs) {
        this.calfs = calfs;
    }
}
