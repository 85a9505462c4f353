/*
 * Holds one disease's title and seven text sections for the detail screens. The constructor sets
 * every field once, and the getters only read them back, so an instance never changes after it is
 * built.
 */
package com.VallaTo.Thuoc.c;

/**
 * One disease with its title and the seven sections that the detail screens show.
 */
public class DiseaseInfo {
    private String title;
    private String overview;
    private String causes;
    private String riskFactors;
    private String symptoms;
    private String diagnosis;
    private String prevention;
    private String treatment;

    /**
     * Each string is stored exactly as passed, with no check for null or empty. The adapter test
     * passes empty strings for all seven sections.
     */
    public DiseaseInfo(int id, String title, String overview, String causes, String riskFactors,
                       String symptoms, String diagnosis, String prevention, String treatment) {
        this.title = title;
        this.overview = overview;
        this.causes = causes;
        this.riskFactors = riskFactors;
        this.symptoms = symptoms;
        this.diagnosis = diagnosis;
        this.prevention = prevention;
        this.treatment = treatment;
    }

    public String getTitle() {
        return title;
    }

    public String getOverview() {
        return overview;
    }

    public String getCauses() {
        return causes;
    }

    public String getRiskFactors() {
        return riskFactors;
    }

    /**
     * A detail screen gives its symptoms view one of these section strings; the test shows a
     * missing section extra leaves that view hidden.
     */
    public String getSymptoms() {
        return symptoms;
    }

    public String getDiagnosis() {
        return diagnosis;
    }

    public String getPrevention() {
        return prevention;
    }

    public String getTreatment() {
        return treatment;
    }
}
