package com.lorvemex.wallpaper.pigeon;

/**
 * Remote configuration. The field names are the keys of the stored data,
 * and the accessors avoid bean names so that only the fields are mapped.
 */
public class WallpaperConfig {
    /**
     * Firebase maps these public fields by name, so renaming one changes its remote key and leaves
     * it unset when read.
     */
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
     * snapshot.getValue needs this no-argument constructor to create instances.
     */
    public WallpaperConfig(){

    }

    /**
     * Each accessor pair stands for one field. For example, threshold() is stored under feelings
     * and quota() under orbit.
     */
    public String name() {
        return abjayoni;
    }

    public void name(String name) {
        this.abjayoni = name;
    }

    public String link() {
        return stationery;
    }

    public void link(String link) {
        this.stationery = link;
    }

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

    public long batch() {
        return citation;
    }

    public void batch(long batch) {
        this.citation = batch;
    }

    public long pageSize() {
        return slovenia;
    }

    public void pageSize(long pageSize) {
        this.slovenia = pageSize;
    }

    public String message() {
        return supervise;
    }

    public void message(String message) {
        this.supervise = message;
    }

    public String url() {
        return districts;
    }

    public void url(String url) {
        this.districts = url;
    }

    public String ids() {
        return siddhanta;
    }

    public void ids(String ids) {
        this.siddhanta = ids;
    }

    public String label() {
        return thirty;
    }

    public void label(String label) {
        this.thirty = label;
    }
}
