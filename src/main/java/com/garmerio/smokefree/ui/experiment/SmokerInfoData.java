/*
 * Holds the smoker-details answers: age and start-smoking age as Amount values, gender and smoking
 * desire as Integers, and whether aids are used.
 */
package com.garmerio.smokefree.ui.experiment;

public class SmokerInfoData {
    private final Amount age;
    private final Integer gender;
    private final Amount startSmokingAge;
    private final Integer smokingDesire;
    /**
     * This is the only mutable field, and it stays null until setUsingAids is called, because
     * neither constructor sets it.
     */
    private Boolean usingAids;

    public SmokerInfoData() {
        this(new Amount(""), 0, new Amount(""), 0);
    }

    public SmokerInfoData(Amount age, Integer gender, Amount startSmokingAge,
            Integer smokingDesire) {
        this.age = age;
        this.gender = gender;
        this.startSmokingAge = startSmokingAge;
        this.smokingDesire = smokingDesire;
    }

    public Amount getAge() {
        return age;
    }

    public Integer getGender() {
        return gender;
    }

    public Amount getStartSmokingAge() {
        return startSmokingAge;
    }

    public Boolean getUsingAids() {
        return usingAids;
    }

    public void setUsingAids(boolean value) {
        this.usingAids = value;
    }

    public Integer getSmokingDesire() {
        return smokingDesire;
    }
}
