/*
 * Holds one client record as plain strings, filled through setters and read by MyClientAdapter. No
 * field is checked or converted, so each getter returns null until its setter has run.
 */
package com.dorronia.healthcare.theteam.Model;

// A client of the employee, as GetAllClientOfEmployeeInSelesApp gives it
public class MyclientModel {

    /**
     * Ids, status and date are kept as the text received; nothing here parses them.
     */
    private String registrationId, hospitalName, cityName, hospitalLogoUrl,
            hospitaladdress, hospitalEmail, hospitalHelpline, membershipStatusid,
            adminName, adminEmail, adminPhone, createddate;

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * MyClientAdapter appends this value to a fixed host, so it must hold a path rather than a
     * full address.
     */
    public String getHospitalLogoUrl() {
        return hospitalLogoUrl;
    }

    public void setHospitalLogoUrl(String hospitalLogoUrl) {
        this.hospitalLogoUrl = hospitalLogoUrl;
    }

    /**
     * The address is the first line of the row details in MyClientAdapter.
     */
    public String getHospitaladdress() {
        return hospitaladdress;
    }

    public void setHospitaladdress(String hospitaladdress) {
        this.hospitaladdress = hospitaladdress;
    }

    public String getHospitalEmail() {
        return hospitalEmail;
    }

    public void setHospitalEmail(String hospitalEmail) {
        this.hospitalEmail = hospitalEmail;
    }

    /**
     * The helpline appears after "Helpline:" on the second details line, followed by two spaces
     * and the email.
     */
    public String getHospitalHelpline() {
        return hospitalHelpline;
    }

    public void setHospitalHelpline(String hospitalHelpline) {
        this.hospitalHelpline = hospitalHelpline;
    }

    public void setMembershipStatusid(String membershipStatusid) {
        this.membershipStatusid = membershipStatusid;
    }

    public String getAdminName() {
        return adminName;
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getAdminEmail() {
        return adminEmail;
    }

    public void setAdminEmail(String adminEmail) {
        this.adminEmail = adminEmail;
    }

    public String getAdminPhone() {
        return adminPhone;
    }

    public void setAdminPhone(String adminPhone) {
        this.adminPhone = adminPhone;
    }

    /**
     * The date appears after "Since:" on the last details line without any reformatting.
     */
    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }
}
