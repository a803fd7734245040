/*
 * Bundles the settings for one run: an identifier, a server address and port, packet parameters
 * (count, data size, wait time), telecom data, an optional location and a foreground string. The
 * bundle can be written to and restored from an Android Parcel. writeToParcel writes the six
 * fields in a fixed order and CREATOR reads them back in that same order. The nested Server and
 * Packet types follow the same pattern for their own fields. uuid, server and packet are final,
 * and location is the only field changed after construction, through setLocation. equals, hashCode
 * and toString cover all six fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.signal.LocationData;
import app.signal.LocationDataKt;

public final class TelveVoSettingData implements android.os.Parcelable {
    @org.jetbrains.annotations.NotNull
    private final java.lang.String uuid;
    @org.jetbrains.annotations.NotNull
    private final app.model.TelveVoSettingData.Server server;
    @org.jetbrains.annotations.NotNull
    private final app.model.TelveVoSettingData.Packet packet;
    /**
     * Not final, unlike uuid, server and packet, but nothing in this class reassigns it after the
     * constructor.
     */
    @org.jetbrains.annotations.NotNull
    private app.model.TelecomData telecom;
    /**
     * The only field allowed to be null; it is parcelled as a null marker and contributes 0 to
     * hashCode.
     */
    @org.jetbrains.annotations.Nullable
    private app.signal.LocationData location;
    @org.jetbrains.annotations.NotNull
    private java.lang.String foreground;
    @org.jetbrains.annotations.NotNull
    public static final app.model.TelveVoSettingData.Companion Companion = new app.model.TelveVoSettingData.Companion();
    @org.jetbrains.annotations.NotNull
    public static final android.os.Parcelable.Creator<app.model.TelveVoSettingData> CREATOR = new Parcelable.Creator<TelveVoSettingData>() {
        @java.lang.Override
        public TelveVoSettingData createFromParcel(Parcel source) {
            String uuid = source.readString();
            // A missing required value aborts with IllegalArgumentException instead of building an
            // object whose NotNull fields are null; server, packet and telecom get the same check
            // below.
            if (uuid == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            // Each nested class's own class loader is passed so the Parcel can resolve the
            // concrete Parcelable type it recorded.
            Parcelable server = source.readParcelable(Server.class.getClassLoader());
            if (server == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            Parcelable packet = source.readParcelable(Packet.class.getClassLoader());
            if (packet == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            Parcelable telecom = source.readParcelable(TelecomData.class.getClassLoader());
            if (telecom == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            // No null check here, because location is optional and a null written by writeToParcel
            // reads back as null.
            LocationData location = (LocationData) source.readParcelable(LocationData.class.getClassLoader());
            String foreground = source.readString();
            // A null foreground string is replaced by "" so the NotNull field stays non-null after
            // a round trip.
            return new TelveVoSettingData(uuid, (Server) server, (Packet) packet, (TelecomData) telecom, location,
                    foreground == null ? "" : foreground);
        }

        @java.lang.Override
        public TelveVoSettingData[] newArray(int size) {
            return new TelveVoSettingData[size];
        }
    };
    
    public TelveVoSettingData(@org.jetbrains.annotations.NotNull
    java.lang.String uuid, @org.jetbrains.annotations.NotNull
    app.model.TelveVoSettingData.Server server, @org.jetbrains.annotations.NotNull
    app.model.TelveVoSettingData.Packet packet, @org.jetbrains.annotations.NotNull
    app.model.TelecomData telecom, @org.jetbrains.annotations.Nullable
    app.signal.LocationData location, @org.jetbrains.annotations.NotNull
    java.lang.String foreground) {
        super();
        this.uuid = uuid;
        this.server = server;
        this.packet = packet;
        this.telecom = telecom;
        this.location = location;
        this.foreground = foreground;
    }
    
    /**
     * Every argument must be supplied, since there are no defaults. The result is a new instance
     * that shares the nested objects by reference, because the constructor only assigns them, and
     * this instance is left unchanged.
     */
    @org.jetbrains.annotations.NotNull
    public final app.model.TelveVoSettingData copy(@org.jetbrains.annotations.NotNull
    java.lang.String uuid, @org.jetbrains.annotations.NotNull
    app.model.TelveVoSettingData.Server server, @org.jetbrains.annotations.NotNull
    app.model.TelveVoSettingData.Packet packet, @org.jetbrains.annotations.NotNull
    app.model.TelecomData telecom, @org.jetbrains.annotations.Nullable
    app.signal.LocationData location, @org.jetbrains.annotations.NotNull
    java.lang.String foreground) {
        return new TelveVoSettingData(uuid, server, packet, telecom, location, foreground);
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getUuid() {
        return uuid;
    }
    
    @org.jetbrains.annotations.NotNull
    public final app.model.TelveVoSettingData.Server getServer() {
        return server;
    }
    
    @org.jetbrains.annotations.NotNull
    public final app.model.TelveVoSettingData.Packet getPacket() {
        return packet;
    }
    
    @org.jetbrains.annotations.NotNull
    public final app.model.TelecomData getTelecom() {
        return telecom;
    }
    
    @org.jetbrains.annotations.Nullable
    public final app.signal.LocationData getLocation() {
        return location;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getForeground() {
        return foreground;
    }
    
    /**
     * Converts an Android Location into LocationData through LocationDataKt.toLocationData, and
     * null clears the field. Because location feeds equals and hashCode, calling this on an
     * instance held in a hash-based collection changes its hash.
     */
    public final void setLocation(@org.jetbrains.annotations.Nullable
    android.location.Location location) {
        this.location = location == null ? null : LocationDataKt.toLocationData(location);
    }
    
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @java.lang.Override
    public int describeContents() {
        return 0;
    }
    
    @java.lang.Override
    public boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TelveVoSettingData)) {
            return false;
        }
        TelveVoSettingData that = (TelveVoSettingData) other;
        if (!java.util.Objects.equals(uuid, that.uuid)) {
            return false;
        }
        if (!java.util.Objects.equals(server, that.server)) {
            return false;
        }
        if (!java.util.Objects.equals(packet, that.packet)) {
            return false;
        }
        if (!java.util.Objects.equals(telecom, that.telecom)) {
            return false;
        }
        if (!java.util.Objects.equals(location, that.location)) {
            return false;
        }
        return java.util.Objects.equals(foreground, that.foreground);
    }
    
    @java.lang.Override
    public int hashCode() {
        int result = (((uuid.hashCode() * 31 + server.hashCode()) * 31 + packet.hashCode()) * 31 + telecom.hashCode()) * 31;
        // A null location adds 0 before the final multiply; for example, two instances that differ
        // only in location being null or not will almost always hash differently.
        return (result + (location == null ? 0 : location.hashCode())) * 31 + foreground.hashCode();
    }
    
    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public java.lang.String toString() {
        return "TelveVoSettingData(uuid=" + uuid + ", server=" + server + ", packet=" + packet + ", telecom=" + telecom
                + ", location=" + location + ", foreground=" + foreground + ")";
    }
    
    /**
     * The flags argument is ignored and nested parcelables are written with 0. The field order
     * here is the contract CREATOR relies on.
     */
    @java.lang.Override
    public void writeToParcel(@org.jetbrains.annotations.NotNull
    Parcel dest, int flags) {
        dest.writeString(getUuid());
        dest.writeParcelable(getServer(), 0);
        dest.writeParcelable(getPacket(), 0);
        dest.writeParcelable(getTelecom(), 0);
        // When location is null, writeParcelable writes a null marker, which readParcelable turns
        // back into null.
        dest.writeParcelable(getLocation(), 0);
        dest.writeString(getForeground());
    }
    
    /**
     * A server endpoint as an address string and an int port, parcelled as a string followed by an
     * int.
     */
    public static final class Server implements android.os.Parcelable {
        @org.jetbrains.annotations.NotNull
        private final java.lang.String address;
        private final int port;
        @org.jetbrains.annotations.NotNull
        public static final app.model.TelveVoSettingData.Server.Companion Companion = new app.model.TelveVoSettingData.Server.Companion();
        @org.jetbrains.annotations.NotNull
        public static final android.os.Parcelable.Creator<app.model.TelveVoSettingData.Server> CREATOR = new Parcelable.Creator<Server>() {
            @java.lang.Override
            public Server createFromParcel(Parcel source) {
                String address = source.readString();
                // A null address from the parcel is rejected with the same exception as the outer
                // CREATOR.
                if (address == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                // The port is read as a raw int with no range check, so any value written comes
                // back unchanged.
                int port = source.readInt();
                return new Server(address, port);
            }

            @java.lang.Override
            public Server[] newArray(int size) {
                return new Server[size];
            }
        };
        
        public Server(@org.jetbrains.annotations.NotNull
        java.lang.String address, int port) {
            super();
            this.address = address;
            this.port = port;
        }
        
        @org.jetbrains.annotations.NotNull
        public final java.lang.String getAddress() {
            return address;
        }
        
        public final int getPort() {
            return port;
        }
        
        @java.lang.Override
        public int describeContents() {
            return 0;
        }
        
        @java.lang.Override
        public boolean equals(@org.jetbrains.annotations.Nullable
        java.lang.Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Server)) {
                return false;
            }
            Server that = (Server) other;
            if (!java.util.Objects.equals(address, that.address)) {
                return false;
            }
            return port == that.port;
        }
        
        @java.lang.Override
        public int hashCode() {
            // Combines the address hash and port with multiplier 31. For example, port 0 adds 0,
            // so such a server hashes to address.hashCode() * 31.
            return address.hashCode() * 31 + Integer.hashCode(port);
        }
        
        @org.jetbrains.annotations.NotNull
        @java.lang.Override
        public java.lang.String toString() {
            return "Server(address=" + address + ", port=" + port + ")";
        }
        
        @java.lang.Override
        public void writeToParcel(@org.jetbrains.annotations.NotNull
        Parcel dest, int flags) {
            dest.writeString(getAddress());
            dest.writeInt(getPort());
        }
        
        public static final class Companion {
            private Companion() {
                super();
            }
        }
    }
    
    /**
     * Three numeric packet parameters. With no reference fields, unparcelling needs no null
     * checks.
     */
    public static final class Packet implements android.os.Parcelable {
        private final int count;
        private final long dataSize;
        private final long waitTime;
        @org.jetbrains.annotations.NotNull
        public static final app.model.TelveVoSettingData.Packet.Companion Companion = new app.model.TelveVoSettingData.Packet.Companion();
        @org.jetbrains.annotations.NotNull
        public static final android.os.Parcelable.Creator<app.model.TelveVoSettingData.Packet> CREATOR = new Parcelable.Creator<Packet>() {
            @java.lang.Override
            public Packet createFromParcel(Parcel source) {
                // Java evaluates arguments left to right, so the reads happen as int, long, long,
                // matching writeToParcel.
                return new Packet(source.readInt(), source.readLong(), source.readLong());
            }

            @java.lang.Override
            public Packet[] newArray(int size) {
                return new Packet[size];
            }
        };
        
        public Packet(int count, long dataSize, long waitTime) {
            super();
            this.count = count;
            this.dataSize = dataSize;
            this.waitTime = waitTime;
        }
        
        public final int getCount() {
            return count;
        }
        
        public final long getDataSize() {
            return dataSize;
        }
        
        public final long getWaitTime() {
            return waitTime;
        }
        
        @java.lang.Override
        public int describeContents() {
            return 0;
        }
        
        @java.lang.Override
        public boolean equals(@org.jetbrains.annotations.Nullable
        java.lang.Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Packet)) {
                return false;
            }
            Packet that = (Packet) other;
            if (count != that.count) {
                return false;
            }
            if (dataSize != that.dataSize) {
                return false;
            }
            return waitTime == that.waitTime;
        }
        
        @java.lang.Override
        public int hashCode() {
            // Same 31-based folding as the other types; for the all-zero packet every term is 0,
            // so the hash is 0.
            return (Integer.hashCode(count) * 31 + Long.hashCode(dataSize)) * 31 + Long.hashCode(waitTime);
        }
        
        @org.jetbrains.annotations.NotNull
        @java.lang.Override
        public java.lang.String toString() {
            return "Packet(count=" + count + ", dataSize=" + dataSize + ", waitTime=" + waitTime + ")";
        }
        
        @java.lang.Override
        public void writeToParcel(@org.jetbrains.annotations.NotNull
        Parcel dest, int flags) {
            dest.writeInt(getCount());
            dest.writeLong(getDataSize());
            dest.writeLong(getWaitTime());
        }
        
        public static final class Companion {
            private Companion() {
                super();
            }
        }
    }
    
    /**
     * Private constructor and no members; the static Companion field holds the instance the outer
     * class creates.
     */
    public static final class Companion {
        private Companion() {
            super();
        }
    }
}
