/*
 * Builds TelveVoSettingData values. The uuid is fixed when the builder is created, while server,
 * packet and telecom are set through chained setters. build requires that server and packet have
 * been set and otherwise throws. Static defaults provide an empty-address port-0 server, an
 * all-zero packet, and a full settings object built from those with an empty uuid. The Companion
 * forwards to these defaults.
 */
package app.model;

public final class TelveVoSettingDataBuilder {
    @org.jetbrains.annotations.NotNull
    public static final app.model.TelveVoSettingDataBuilder.Companion Companion = new app.model.TelveVoSettingDataBuilder.Companion();
    @org.jetbrains.annotations.NotNull
    private static final app.model.TelveVoSettingData.Server DEFAULT_SERVER = new app.model.TelveVoSettingData.Server("", 0);
    @org.jetbrains.annotations.NotNull
    private static final app.model.TelveVoSettingData.Packet DEFAULT_PACKET = new app.model.TelveVoSettingData.Packet(0, 0L, 0L);
    /**
     * Static fields initialise in textual order, so this line must stay below DEFAULT_SERVER and
     * DEFAULT_PACKET. If it moved above them, both would still be null when it runs and build
     * would throw during class initialisation.
     */
    @org.jetbrains.annotations.NotNull
    private static final app.model.TelveVoSettingData DEFAULT_SETTINGS = new TelveVoSettingDataBuilder("")
            .setPacket(DEFAULT_PACKET).setServer(DEFAULT_SERVER).build();
    /**
     * UUID 고유번호
     */
    @org.jetbrains.annotations.NotNull
    private final java.lang.String uuid;
    /**
     * UDP RTT 서버
     */
    @org.jetbrains.annotations.Nullable
    private app.model.TelveVoSettingData.Server server;
    /**
     * UDP RTT 패킷
     */
    @org.jetbrains.annotations.Nullable
    private app.model.TelveVoSettingData.Packet packet;
    /**
     * Telecom 정보
     */
    @org.jetbrains.annotations.NotNull
    private app.model.TelecomData telecom;
    /**
     * 위치 정보
     */
    @org.jetbrains.annotations.Nullable
    private app.signal.LocationData location;
    @org.jetbrains.annotations.NotNull
    private java.lang.String foreground;
    
    public TelveVoSettingDataBuilder(@org.jetbrains.annotations.NotNull
    java.lang.String uuid) {
        super();
        this.uuid = uuid;
        // telecom starts as a fresh TelecomData and foreground as "", so build never passes null
        // for them. location has no setter in this class and stays null in every build.
        this.telecom = new app.model.TelecomData();
        this.foreground = "";
    }
    
    @org.jetbrains.annotations.NotNull
    public static final app.model.TelveVoSettingData getDefaultSettings() {
        return DEFAULT_SETTINGS;
    }
    
    @org.jetbrains.annotations.NotNull
    public static final app.model.TelveVoSettingData.Packet getDefaultPacket() {
        return DEFAULT_PACKET;
    }
    
    @org.jetbrains.annotations.NotNull
    public static final app.model.TelveVoSettingData.Server getDefaultServer() {
        return DEFAULT_SERVER;
    }
    
    @org.jetbrains.annotations.NotNull
    public final java.lang.String getUuid() {
        return uuid;
    }
    
    /**
     * Copies the nullable fields into locals before checking them. It throws
     * IllegalArgumentException if server or packet was never set, or packet was set to null. Each
     * call returns a new object, so the builder can be reused.
     */
    @org.jetbrains.annotations.NotNull
    public final app.model.TelveVoSettingData build() {
        app.model.TelveVoSettingData.Server server = this.server;
        if (server == null) {
            throw new IllegalArgumentException("TelveVoSettingData server must not null.");
        }
        app.model.TelveVoSettingData.Packet packet = this.packet;
        if (packet == null) {
            throw new IllegalArgumentException("TelveVoSettingData packet must not null.");
        }
        return new app.model.TelveVoSettingData(uuid, server, packet, telecom, location, foreground);
    }
    
    @org.jetbrains.annotations.NotNull
    public final app.model.TelveVoSettingDataBuilder setServer(@org.jetbrains.annotations.NotNull
    app.model.TelveVoSettingData.Server server) {
        this.server = server;
        return this;
    }
    
    /**
     * Unlike setServer, this accepts null, which clears the packet so that a later build throws.
     */
    @org.jetbrains.annotations.NotNull
    public final app.model.TelveVoSettingDataBuilder setPacket(@org.jetbrains.annotations.Nullable
    app.model.TelveVoSettingData.Packet packet) {
        this.packet = packet;
        return this;
    }
    
    @org.jetbrains.annotations.NotNull
    public final app.model.TelveVoSettingDataBuilder setTelecom(@org.jetbrains.annotations.NotNull
    app.model.TelecomData telecom) {
        this.telecom = telecom;
        return this;
    }
    
    /**
     * Only uuid is compared. Two builders holding different servers or packets are equal and hash
     * alike, as hashCode uses uuid alone.
     */
    @java.lang.Override
    public boolean equals(@org.jetbrains.annotations.Nullable
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TelveVoSettingDataBuilder)) {
            return false;
        }
        TelveVoSettingDataBuilder that = (TelveVoSettingDataBuilder) other;
        return java.util.Objects.equals(uuid, that.uuid);
    }
    
    @java.lang.Override
    public int hashCode() {
        return uuid.hashCode();
    }
    
    @org.jetbrains.annotations.NotNull
    @java.lang.Override
    public java.lang.String toString() {
        return "TelveVoSettingDataBuilder(uuid=" + uuid + ")";
    }
    
    /**
     * Each getter returns the same shared default instance on every call, not a new copy.
     */
    public static final class Companion {
        private Companion() {
            super();
        }
        
        @org.jetbrains.annotations.NotNull
        public final app.model.TelveVoSettingData getDefaultSettings() {
            return TelveVoSettingDataBuilder.getDefaultSettings();
        }
        
        @org.jetbrains.annotations.NotNull
        public final app.model.TelveVoSettingData.Packet getDefaultPacket() {
            return TelveVoSettingDataBuilder.getDefaultPacket();
        }
        
        @org.jetbrains.annotations.NotNull
        public final app.model.TelveVoSettingData.Server getDefaultServer() {
            return TelveVoSettingDataBuilder.getDefaultServer();
        }
    }
}
