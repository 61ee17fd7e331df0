package parcel.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import d4.a_2;
import d4.c_2;

/**
 * Parcelable result record. Every field is written under a fixed numeric id between the c_2.a call
 * and the c_2.b call that closes it.
 */
public class ResultData extends a_2 {
    @RecentlyNonNull
    public static final Parcelable.Creator<ResultData> CREATOR = new ResultDataCreator();
    public int count;
    public Point[] corners;
    public boolean flagged;
    public int code;
    public String subtitle;
    public String title;
    public Coordinates coordinates;
    public PostalAddress address;
    public PhoneNumber phone;
    public EmailInfo email;
    public PhoneInfo website;
    public NameDetails name;
    public ContactDetails contact;
    public CompositeInfo summary;
    public byte[] payload;
    public AddressDetails addressDetails;

    /**
     * Parameters follow id order: parameter n is written under id n+1, from code at 2 to flagged
     * at 17. The order of the field declarations does not affect the parcel.
     */
    public ResultData(int code, String title, String subtitle, int count, Point[] corners, PostalAddress address, PhoneNumber phone, EmailInfo email, PhoneInfo website, NameDetails name, Coordinates coordinates, ContactDetails contact, CompositeInfo summary, AddressDetails addressDetails, byte[] payload, boolean flagged) {
        this.code = code;
        this.title = title;
        this.payload = payload;
        this.subtitle = subtitle;
        this.count = count;
        this.corners = corners;
        this.flagged = flagged;
        this.address = address;
        this.phone = phone;
        this.email = email;
        this.website = website;
        this.name = name;
        this.coordinates = coordinates;
        this.contact = contact;
        this.summary = summary;
        this.addressDetails = addressDetails;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // header is the value c_2.b takes at the end, so every field write must come between these
        // two calls.
        int header = c_2.a(parcel);
        // Ids run from 2 to 17 with no gaps or repeats. They are the parcel's keys, so renumbering
        // a field or changing the kind of value it is written as changes the layout any reader
        // expects.
        c_2.m(parcel, 2, this.code);
        c_2.r(parcel, 3, this.title, false);
        c_2.r(parcel, 4, this.subtitle, false);
        c_2.m(parcel, 5, this.count);
        // Object and array fields pass on the flags this method received.
        c_2.u(parcel, 6, this.corners, flags, false);
        c_2.q(parcel, 7, this.address, flags, false);
        c_2.q(parcel, 8, this.phone, flags, false);
        c_2.q(parcel, 9, this.email, flags, false);
        c_2.q(parcel, 10, this.website, flags, false);
        c_2.q(parcel, 11, this.name, flags, false);
        c_2.q(parcel, 12, this.coordinates, flags, false);
        c_2.q(parcel, 13, this.contact, flags, false);
        c_2.q(parcel, 14, this.summary, flags, false);
        c_2.q(parcel, 15, this.addressDetails, flags, false);
        // payload goes in as raw bytes, and flagged as a boolean under the last id.
        c_2.f(parcel, 16, this.payload, false);
        c_2.c(parcel, 17, this.flagged);
        c_2.b(parcel, header);
    }

    /**
     * Pairs an int index with a string array; it is the element type of CompositeInfo.groups.
     */
    public static class StringArrayEntry extends a_2 {
        @RecentlyNonNull
        public static final Parcelable.Creator<StringArrayEntry> CREATOR = new StringArrayEntryCreator();
        public int index;
        public String[] values;

        public StringArrayEntry(int index, String[] values) {
            this.index = index;
            this.values = values;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int header = c_2.a(parcel);
            c_2.m(parcel, 2, this.index);
            c_2.s(parcel, 3, this.values, false);
            c_2.b(parcel, header);
        }
    }

    /**
     * Holds nested arrays of PhoneNumber, PostalAddress and StringArrayEntry, each written with
     * the flags passed in; tags is a plain string array.
     */
    public static class CompositeInfo extends a_2 {
        @RecentlyNonNull
        public static final Parcelable.Creator<CompositeInfo> CREATOR = new CompositeInfoCreator();
        public NameInfo nameInfo;
        public String label;
        public String description;
        public PhoneNumber[] phones;
        public PostalAddress[] addresses;
        public String[] tags;
        public StringArrayEntry[] groups;

        public CompositeInfo(NameInfo nameInfo, String label, String description, PhoneNumber[] phones, PostalAddress[] addresses, String[] tags, StringArrayEntry[] groups) {
            this.nameInfo = nameInfo;
            this.label = label;
            this.description = description;
            this.phones = phones;
            this.addresses = addresses;
            this.tags = tags;
            this.groups = groups;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int header = c_2.a(parcel);
            c_2.q(parcel, 2, this.nameInfo, flags, false);
            c_2.r(parcel, 3, this.label, false);
            c_2.r(parcel, 4, this.description, false);
            c_2.u(parcel, 5, this.phones, flags, false);
            c_2.u(parcel, 6, this.addresses, flags, false);
            c_2.s(parcel, 7, this.tags, false);
            c_2.u(parcel, 8, this.groups, flags, false);
            c_2.b(parcel, header);
        }
    }

    /**
     * All fourteen fields are strings, written in declaration order under ids 2 to 15.
     */
    public static class AddressDetails extends a_2 {
        @RecentlyNonNull
        public static final Parcelable.Creator<AddressDetails> CREATOR = new AddressDetailsCreator();
        public String street;
        public String city;
        public String state;
        public String zip;
        public String country;
        public String district;
        public String landmark;
        public String building;
        public String floor;
        public String room;
        public String note;
        public String label;
        public String provider;
        public String source;

        public AddressDetails(String street, String city, String state, String zip, String country, String district, String landmark, String building, String floor, String room, String note, String label, String provider, String source) {
            this.street = street;
            this.city = city;
            this.state = state;
            this.zip = zip;
            this.country = country;
            this.district = district;
            this.landmark = landmark;
            this.building = building;
            this.floor = floor;
            this.room = room;
            this.note = note;
            this.label = label;
            this.provider = provider;
            this.source = source;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int header = c_2.a(parcel);
            c_2.r(parcel, 2, this.street, false);
            c_2.r(parcel, 3, this.city, false);
            c_2.r(parcel, 4, this.state, false);
            c_2.r(parcel, 5, this.zip, false);
            c_2.r(parcel, 6, this.country, false);
            c_2.r(parcel, 7, this.district, false);
            c_2.r(parcel, 8, this.landmark, false);
            c_2.r(parcel, 9, this.building, false);
            c_2.r(parcel, 10, this.floor, false);
            c_2.r(parcel, 11, this.room, false);
            c_2.r(parcel, 12, this.note, false);
            c_2.r(parcel, 13, this.label, false);
            c_2.r(parcel, 14, this.provider, false);
            c_2.r(parcel, 15, this.source, false);
            c_2.b(parcel, header);
        }
    }

    /**
     * Five strings at ids 2 to 6, then two PersonalRecord objects at ids 7 and 8.
     */
    public static class ContactDetails extends a_2 {
        @RecentlyNonNull
        public static final Parcelable.Creator<ContactDetails> CREATOR = new ContactDetailsCreator();
        public String kind;
        public String value;
        public String extra;
        public String detail;
        public String note;
        public PersonalRecord primary;
        public PersonalRecord secondary;

        public ContactDetails(String kind, String value, String extra, String detail, String note, PersonalRecord primary, PersonalRecord secondary) {
            this.kind = kind;
            this.value = value;
            this.extra = extra;
            this.detail = detail;
            this.note = note;
            this.primary = primary;
            this.secondary = secondary;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int header = c_2.a(parcel);
            c_2.r(parcel, 2, this.kind, false);
            c_2.r(parcel, 3, this.value, false);
            c_2.r(parcel, 4, this.extra, false);
            c_2.r(parcel, 5, this.detail, false);
            c_2.r(parcel, 6, this.note, false);
            c_2.q(parcel, 7, this.primary, flags, false);
            c_2.q(parcel, 8, this.secondary, flags, false);
            c_2.b(parcel, header);
        }
    }

    /**
     * Values are stored and written exactly as given; nothing here checks the range of month, day,
     * hour, minute or second.
     */
    public static class PersonalRecord extends a_2 {
        @RecentlyNonNull
        public static final Parcelable.Creator<PersonalRecord> CREATOR = new PersonalRecordCreator();
        public int year;
        public int month;
        public int day;
        public int hour;
        public int minute;
        public int second;
        public boolean verified;
        public String timezone;

        public PersonalRecord(int year, int month, int day, int hour, int minute, int second, boolean verified, String timezone) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
            this.minute = minute;
            this.second = second;
            this.verified = verified;
            this.timezone = timezone;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int header = c_2.a(parcel);
            c_2.m(parcel, 2, this.year);
            c_2.m(parcel, 3, this.month);
            c_2.m(parcel, 4, this.day);
            c_2.m(parcel, 5, this.hour);
            c_2.m(parcel, 6, this.minute);
            c_2.m(parcel, 7, this.second);
            c_2.c(parcel, 8, this.verified);
            c_2.r(parcel, 9, this.timezone, false);
            c_2.b(parcel, header);
        }
    }

    /**
     * Latitude and longitude are written as doubles, with no range check.
     */
    public static class Coordinates extends a_2 {
        @RecentlyNonNull
        public static final Parcelable.Creator<Coordinates> CREATOR = new CoordinatesCreator();
        public double latitude;
        public double longitude;

        public Coordinates(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int header = c_2.a(parcel);
            c_2.h(parcel, 2, this.latitude);
            c_2.h(parcel, 3, this.longitude);
            c_2.b(parcel, header);
        }
    }

    public static class NameDetails extends a_2 {
        @RecentlyNonNull
        public static final Parcelable.Creator<NameDetails> CREATOR = new NameDetailsCreator();
        public String givenName;
        public String familyName;

        public NameDetails(String givenName, String familyName) {
            this.givenName = givenName;
            this.familyName = familyName;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int header = c_2.a(parcel);
            c_2.r(parcel, 2, this.givenName, false);
            c_2.r(parcel, 3, this.familyName, false);
            c_2.b(parcel, header);
        }
    }

    /**
     * The field declarations list middle first, but the constructor and the writes both begin with
     * first at id 2.
     */
    public static class NameInfo extends a_2 {
        @RecentlyNonNull
        public static final Parcelable.Creator<NameInfo> CREATOR = new NameInfoCreator();
        public String middle;
        public String last;
        public String prefix;
        public String suffix;
        public String nickname;
        public String honorific;
        public String first;

        public NameInfo(String first, String middle, String last, String prefix, String suffix, String nickname, String honorific) {
            this.first = first;
            this.middle = middle;
            this.last = last;
            this.prefix = prefix;
            this.suffix = suffix;
            this.nickname = nickname;
            this.honorific = honorific;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int header = c_2.a(parcel);
            c_2.r(parcel, 2, this.first, false);
            c_2.r(parcel, 3, this.middle, false);
            c_2.r(parcel, 4, this.last, false);
            c_2.r(parcel, 5, this.prefix, false);
            c_2.r(parcel, 6, this.suffix, false);
            c_2.r(parcel, 7, this.nickname, false);
            c_2.r(parcel, 8, this.honorific, false);
            c_2.b(parcel, header);
        }
    }

    public static class PhoneInfo extends a_2 {
        @RecentlyNonNull
        public static final Parcelable.Creator<PhoneInfo> CREATOR = new PhoneInfoCreator();
        public String number;
        public String label;
        public int type;

        public PhoneInfo(String number, String label, int type) {
            this.number = number;
            this.label = label;
            this.type = type;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int header = c_2.a(parcel);
            c_2.r(parcel, 2, this.number, false);
            c_2.r(parcel, 3, this.label, false);
            c_2.m(parcel, 4, this.type);
            c_2.b(parcel, header);
        }
    }

    public static class EmailInfo extends a_2 {
        @RecentlyNonNull
        public static final Parcelable.Creator<EmailInfo> CREATOR = new EmailInfoCreator();
        public String address;
        public String addressType;

        public EmailInfo(String address, String addressType) {
            this.address = address;
            this.addressType = addressType;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int header = c_2.a(parcel);
            c_2.r(parcel, 2, this.address, false);
            c_2.r(parcel, 3, this.addressType, false);
            c_2.b(parcel, header);
        }
    }

    /**
     * The int type comes before digits here (ids 2 then 3), while PhoneInfo writes its int last.
     */
    public static class PhoneNumber extends a_2 {
        @RecentlyNonNull
        public static final Parcelable.Creator<PhoneNumber> CREATOR = new PhoneNumberCreator();
        public int type;
        public String digits;

        public PhoneNumber(int type, String digits) {
            this.type = type;
            this.digits = digits;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int header = c_2.a(parcel);
            c_2.m(parcel, 2, this.type);
            c_2.r(parcel, 3, this.digits, false);
            c_2.b(parcel, header);
        }
    }

    /**
     * postalType is written first, under id 2, and the three strings follow under ids 3 to 5.
     */
    public static class PostalAddress extends a_2 {
        @RecentlyNonNull
        public static final Parcelable.Creator<PostalAddress> CREATOR = new PostalAddressCreator();
        public int postalType;
        public String street;
        public String city;
        public String zip;

        public PostalAddress(int postalType, String street, String city, String zip) {
            this.postalType = postalType;
            this.street = street;
            this.city = city;
            this.zip = zip;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            int header = c_2.a(parcel);
            c_2.m(parcel, 2, this.postalType);
            c_2.r(parcel, 3, this.street, false);
            c_2.r(parcel, 4, this.city, false);
            c_2.r(parcel, 5, this.zip, false);
            c_2.b(parcel, header);
        }
    }
}
