/*
 * Plain data holders for a parsed result and its nested parts, each serialized into a Parcel with
 * the Play services SafeParcelWriter. Every writeToParcel opens an object header, writes each
 * field under a numeric id, and closes the header, which fills in the object's byte length. In
 * every class here the ids start at 2, and each field's id is its constructor position plus one.
 * Together with the types written, these ids form the parcel layout that the static CREATOR
 * factories read back. Nested objects and arrays of them recurse into their own writeToParcel with
 * the same flags.
 */
package parcel.model;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Top-level result with sixteen parceled fields under ids 2 to 17. These are primitives for code,
 * count and flagged, two strings, Point corners, raw payload bytes, and nested parts such as
 * address, contact and name. All fields are public and mutable, so any holder of an instance can
 * change what the next writeToParcel emits.
 */
public class ResultData extends AbstractSafeParcelable {
    /**
     * Parcelable factory Android uses to read ResultData back. Every Parcelable class here
     * declares one, and without it the type cannot be rebuilt from a Parcel.
     */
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
     * Stores every argument as given. Arrays such as corners and payload are kept by reference,
     * not copied, so later edits by the caller show up in any parcel written afterwards. No
     * argument is checked for null.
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
        // beginObjectHeader returns the header position that finishObjectHeader needs to fill in
        // the length, so every field write must come between the two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Primitive fields such as code, count and flagged are always written, so zero and false
        // travel as real values.
        SafeParcelWriter.writeInt(parcel, 2, this.code);
        // With writeNull false, a null string, array or nested object is left out of the parcel
        // entirely rather than written as an empty entry, so a reader keeps its default for that
        // id.
        SafeParcelWriter.writeString(parcel, 3, this.title, false);
        SafeParcelWriter.writeString(parcel, 4, this.subtitle, false);
        SafeParcelWriter.writeInt(parcel, 5, this.count);
        // Each Point is written through its own Parcelable form with the same flags; a null
        // corners array is omitted.
        SafeParcelWriter.writeTypedArray(parcel, 6, this.corners, flags, false);
        // Nested objects are written as sub-entries by their own writeToParcel. A change inside
        // PostalAddress alters the bytes here without touching these ids.
        SafeParcelWriter.writeParcelable(parcel, 7, this.address, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.phone, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 9, this.email, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 10, this.website, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 11, this.name, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 12, this.coordinates, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 13, this.contact, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 14, this.summary, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 15, this.addressDetails, flags, false);
        // An empty payload is still written with length 0, while a null payload leaves id 16 out.
        SafeParcelWriter.writeByteArray(parcel, 16, this.payload, false);
        SafeParcelWriter.writeBoolean(parcel, 17, this.flagged);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    /**
     * Pairs an index with a string array. index is always written under id 2, values under id 3
     * only when non-null. CompositeInfo nests these in its groups array.
     */
    public static class StringArrayEntry extends AbstractSafeParcelable {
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
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 2, this.index);
            // An empty values array is written with length 0, a null one is left out.
            SafeParcelWriter.writeStringArray(parcel, 3, this.values, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * Aggregate of one NameInfo, a label, a description and four arrays. phones, addresses and
     * groups hold Parcelable elements, while tags holds plain strings.
     */
    public static class CompositeInfo extends AbstractSafeParcelable {
        @RecentlyNonNull
        public static final Parcelable.Creator<CompositeInfo> CREATOR = new CompositeInfoCreator();
        public NameInfo nameInfo;
        public String label;
        public String description;
        public PhoneNumber[] phones;
        public PostalAddress[] addresses;
        public String[] tags;
        public StringArrayEntry[] groups;

        /**
         * Keeps the caller's arrays by reference, so the parcel reflects their contents at write
         * time, not at construction.
         */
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
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeParcelable(parcel, 2, this.nameInfo, flags, false);
            SafeParcelWriter.writeString(parcel, 3, this.label, false);
            SafeParcelWriter.writeString(parcel, 4, this.description, false);
            // Typed arrays nest each element's writeToParcel; tags at id 7 uses writeStringArray
            // because String is not Parcelable.
            SafeParcelWriter.writeTypedArray(parcel, 5, this.phones, flags, false);
            SafeParcelWriter.writeTypedArray(parcel, 6, this.addresses, flags, false);
            SafeParcelWriter.writeStringArray(parcel, 7, this.tags, false);
            SafeParcelWriter.writeTypedArray(parcel, 8, this.groups, flags, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * Fourteen optional strings written under ids 2 to 15 in constructor order. Since each null is
     * skipped, an instance with only city set carries just id 3.
     */
    public static class AddressDetails extends AbstractSafeParcelable {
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

        /**
         * Takes fourteen strings in the same order as their ids. Swapping two arguments at a call
         * site swaps the data silently, because all share the type String.
         */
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
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.street, false);
            SafeParcelWriter.writeString(parcel, 3, this.city, false);
            SafeParcelWriter.writeString(parcel, 4, this.state, false);
            SafeParcelWriter.writeString(parcel, 5, this.zip, false);
            SafeParcelWriter.writeString(parcel, 6, this.country, false);
            SafeParcelWriter.writeString(parcel, 7, this.district, false);
            SafeParcelWriter.writeString(parcel, 8, this.landmark, false);
            SafeParcelWriter.writeString(parcel, 9, this.building, false);
            SafeParcelWriter.writeString(parcel, 10, this.floor, false);
            SafeParcelWriter.writeString(parcel, 11, this.room, false);
            SafeParcelWriter.writeString(parcel, 12, this.note, false);
            SafeParcelWriter.writeString(parcel, 13, this.label, false);
            SafeParcelWriter.writeString(parcel, 14, this.provider, false);
            SafeParcelWriter.writeString(parcel, 15, this.source, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * Five strings plus two nested PersonalRecord values; primary uses id 7 and secondary id 8,
     * and either may be null and thus absent.
     */
    public static class ContactDetails extends AbstractSafeParcelable {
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
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.kind, false);
            SafeParcelWriter.writeString(parcel, 3, this.value, false);
            SafeParcelWriter.writeString(parcel, 4, this.extra, false);
            SafeParcelWriter.writeString(parcel, 5, this.detail, false);
            SafeParcelWriter.writeString(parcel, 6, this.note, false);
            SafeParcelWriter.writeParcelable(parcel, 7, this.primary, flags, false);
            SafeParcelWriter.writeParcelable(parcel, 8, this.secondary, flags, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * Date and time parts kept as separate ints with no range check, so month 13 or hour -1 are
     * stored and parceled unchanged.
     */
    public static class PersonalRecord extends AbstractSafeParcelable {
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
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 2, this.year);
            SafeParcelWriter.writeInt(parcel, 3, this.month);
            SafeParcelWriter.writeInt(parcel, 4, this.day);
            SafeParcelWriter.writeInt(parcel, 5, this.hour);
            SafeParcelWriter.writeInt(parcel, 6, this.minute);
            SafeParcelWriter.writeInt(parcel, 7, this.second);
            // verified goes out as a boolean under id 8 and timezone under id 9, after the six
            // ints with ids 2 to 7.
            SafeParcelWriter.writeBoolean(parcel, 8, this.verified);
            SafeParcelWriter.writeString(parcel, 9, this.timezone, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * Two doubles under ids 2 and 3. Both are always written, so a reader sees 0.0 as a real
     * coordinate, never as a missing field.
     */
    public static class Coordinates extends AbstractSafeParcelable {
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
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeDouble(parcel, 2, this.latitude);
            SafeParcelWriter.writeDouble(parcel, 3, this.longitude);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * Given and family name under ids 2 and 3; either may be null and is then omitted.
     */
    public static class NameDetails extends AbstractSafeParcelable {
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
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.givenName, false);
            SafeParcelWriter.writeString(parcel, 3, this.familyName, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * Declaration order differs from constructor order, and the ids follow the constructor, so
     * first is id 2 even though it is declared last.
     */
    public static class NameInfo extends AbstractSafeParcelable {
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
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.first, false);
            SafeParcelWriter.writeString(parcel, 3, this.middle, false);
            SafeParcelWriter.writeString(parcel, 4, this.last, false);
            SafeParcelWriter.writeString(parcel, 5, this.prefix, false);
            SafeParcelWriter.writeString(parcel, 6, this.suffix, false);
            SafeParcelWriter.writeString(parcel, 7, this.nickname, false);
            SafeParcelWriter.writeString(parcel, 8, this.honorific, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * A number, a label and an int type written under ids 2, 3 and 4. type is always present,
     * while the strings are skipped when null.
     */
    public static class PhoneInfo extends AbstractSafeParcelable {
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
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.number, false);
            SafeParcelWriter.writeString(parcel, 3, this.label, false);
            SafeParcelWriter.writeInt(parcel, 4, this.type);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * Address and its type string under ids 2 and 3; both are optional and skipped when null.
     */
    public static class EmailInfo extends AbstractSafeParcelable {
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
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeString(parcel, 2, this.address, false);
            SafeParcelWriter.writeString(parcel, 3, this.addressType, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * Here the int comes first: type is id 2 and digits id 3, the reverse of the PhoneInfo layout.
     */
    public static class PhoneNumber extends AbstractSafeParcelable {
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
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 2, this.type);
            SafeParcelWriter.writeString(parcel, 3, this.digits, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }

    /**
     * postalType is id 2 and the three strings follow as ids 3 to 5. ResultData.address holds one
     * of these, and CompositeInfo.addresses holds an array of them.
     */
    public static class PostalAddress extends AbstractSafeParcelable {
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
            int header = SafeParcelWriter.beginObjectHeader(parcel);
            SafeParcelWriter.writeInt(parcel, 2, this.postalType);
            SafeParcelWriter.writeString(parcel, 3, this.street, false);
            SafeParcelWriter.writeString(parcel, 4, this.city, false);
            SafeParcelWriter.writeString(parcel, 5, this.zip, false);
            SafeParcelWriter.finishObjectHeader(parcel, header);
        }
    }
}
