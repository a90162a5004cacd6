/*
 * Holds the eleven settings that the activity reads from Firebase or uploads there, and it also
 * carries the defaults taken from string resources. Each overloaded getter and setter pair gives
 * one field a readable name; for example, threshold() reads and writes feelings, and quota() uses
 * orbit.
 */
package com.lorvemex.wallpaper.pigeon;

/**
 * Remote configuration. The field names are the keys of the stored data,
 * and the accessors avoid bean names so that only the fields are mapped.
 */
public class WallpaperConfig {
    public String abjayoni;
    public long citation;
    public String districts;
    public long feelings;
    public long kelkoo;
    public long orbit;
    public String siddhanta;
    public long slovenia;
    public String stationery;
    public String supervise;
    public String thirty;

    /**
     * Firebase's getValue needs a public no-argument constructor to create the object before it
     * fills the fields.
     */
    public WallpaperConfig(){

    }

    public String name() {
        return abjayoni;
    }

    public void name(String name) {
        this.abjayoni = name;
    }

    public String adId() {
        return stationery;
    }

    public void adId(String adId) {
        this.stationery = adId;
    }

    /**
     * Compared in the activity with a random draw from 1 to 100, so useful values lie between 0
     * and 100.
     */
    public long threshold() {
        return feelings;
    }

    public void threshold(long threshold) {
        this.feelings = threshold;
    }

    public long quota() {
        return orbit;
    }

    public void quota(long quota) {
        this.orbit = quota;
    }

    public long interval() {
        return kelkoo;
    }

    public void interval(long interval) {
        this.kelkoo = interval;
    }

    public long rateAdQuota() {
        return citation;
    }

    public void rateAdQuota(long rateAdQuota) {
        this.citation = rateAdQuota;
    }

    public long setsBeforePrompt() {
        return slovenia;
    }

    public void setsBeforePrompt(long setsBeforePrompt) {
        this.slovenia = setsBeforePrompt;
    }

    public String promptMode() {
        return supervise;
    }

    public void promptMode(String promptMode) {
        this.supervise = promptMode;
    }

    public String storeTarget() {
        return districts;
    }

    public void storeTarget(String storeTarget) {
        this.districts = storeTarget;
    }

    public String adWaits() {
        return siddhanta;
    }

    public void adWaits(String adWaits) {
        this.siddhanta = adWaits;
    }

    public String developerId() {
        return thirty;
    }

    public void developerId(String developerId) {
        this.thirty = developerId;
    }
}
