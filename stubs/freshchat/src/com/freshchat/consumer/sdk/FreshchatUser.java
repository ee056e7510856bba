// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk), which no Maven registry here serves.
// Only the members the app calls; the chat service is out of reach, so state stays in the process.
package com.freshchat.consumer.sdk;

public class FreshchatUser {
    private String firstName;
    private String lastName;
    private String email;
    private String phoneCountryCode;
    private String phone;

    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getEmail() { return email; }
    public String getPhoneCountryCode() { return phoneCountryCode; }
    public String getPhone() { return phone; }
    public FreshchatUser setFirstName(String v) { firstName = v; return this; }
    public FreshchatUser setLastName(String v) { lastName = v; return this; }
    public FreshchatUser setEmail(String v) { email = v; return this; }
    public FreshchatUser setPhone(String countryCode, String phone) { phoneCountryCode = countryCode; this.phone = phone; return this; }
}
