/*
 * Holds one logged craving: its date, severity, address and coordinates, the context (feeling,
 * what was being done, with whom, whether smokers were present), whether it was resisted and how
 * many were smoked. Both constructors pass every value through the setters, and the shorter one
 * delegates to the longer with zero coordinates. getSeverityInt turns the float severity into a
 * whole-number level for callers that need an integer.
 */
package com.garmerio.smokefree.ui.main.cravings.models;

public class CravingsItem {

    private int id;
    private float severity;
    private String locationAddress;
    private String cravingDate;
    private String cravingNote;
    private boolean resisted;
    private String feeling;
    private String doing;
    private String with;
    private boolean isSmokersPresent;
    /**
     * The initializer runs before the constructor body, but both constructors then overwrite this
     * through setSmokedCount, so the 0 only lasts during construction.
     */
    private int smokedCount = 0;

    /**
     * Items built with the shorter constructor keep 0 here and in lon, so 0,0 is what an item
     * without supplied coordinates carries.
     */
    private double lat = 0;
    private double lon = 0;

    /**
     * Values go through the setters, so any logic later added to a setter also applies at
     * construction. Note that cravingDate comes before severity here, unlike the field order.
     */
    public CravingsItem(int id, String cravingDate, float severity, String address, String cravingNote, boolean resisted, String feeling,
                        String doing, String with, boolean isSmokersPresent, int smokedCount, double lat, double lon) {
        setId(id);
        setCravingDate(cravingDate);
        setSeverity(severity);
        setLocationAddress(address);
        setCravingNote(cravingNote);
        setResisted(resisted);
        setFeeling(feeling);
        setDoing(doing);
        setWith(with);
        setSmokersPresent(isSmokersPresent);
        setSmokedCount(smokedCount);
        setLat(lat);
        setLon(lon);
    }

    /**
     * Delegates with lat and lon both 0.
     */
    public CravingsItem(int id, String cravingDate, float severity, String address, String cravingNote, boolean resisted, String feeling,
                        String doing, String with, boolean isSmokersPresent, int smokedCount) {
        this(id,cravingDate,severity,address,cravingNote,resisted,feeling,doing,with,isSmokersPresent,smokedCount,0,0);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getSeverity() {
        return severity;
    }

    public void setSeverity(float severity) {
        this.severity = severity;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getCravingDate() {
        return cravingDate;
    }

    public void setCravingDate(String cravingDate) {
        this.cravingDate = cravingDate;
    }

    public String getCravingNote() {
        return cravingNote;
    }

    public void setCravingNote(String cravingNote) {
        this.cravingNote = cravingNote;
    }

    public boolean isResisted() {
        return resisted;
    }

    public void setResisted(boolean resisted) {
        this.resisted = resisted;
    }

    public String getFeeling() {
        return feeling;
    }

    public void setFeeling(String feeling) {
        this.feeling = feeling;
    }

    public String getDoing() {
        return doing;
    }

    public void setDoing(String doing) {
        this.doing = doing;
    }

    public String getWith() {
        return with;
    }

    public void setWith(String with) {
        this.with = with;
    }

    public boolean isSmokersPresent() {
        return isSmokersPresent;
    }

    /**
     * The field carries the is prefix, so no this qualifier is needed to tell it from the
     * parameter.
     */
    public void setSmokersPresent(boolean smokersPresent) {
        isSmokersPresent = smokersPresent;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    /**
     * Math.round on a float rounds half up to an int, and the result is floored at 1 with no upper
     * cap: 2.5 gives 3, 0.4 rounds to 0 and becomes 1, and any negative severity also becomes 1.
     */
    public int getSeverityInt() {
        return Math.max(Math.round(getSeverity()), 1);
    }

    public int getSmokedCount() {
        return smokedCount;
    }

    public void setSmokedCount(int smokedCount) {
        this.smokedCount = smokedCount;
    }
}
