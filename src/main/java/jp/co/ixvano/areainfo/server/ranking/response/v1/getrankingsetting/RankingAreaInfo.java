/*
 * Describes one ranking area: a boxed id and name plus six primitive doubles giving latitude and
 * longitude bounds and a pin position, each exposed through a getter and setter.
 */
package jp.co.ixvano.areainfo.server.ranking.response.v1.getrankingsetting;

/**
 * ランキングエリア情報クラス
 */
public class RankingAreaInfo {

    /**
     * areaId and areaName are objects and stay null until set.
     */
    private Long areaId;
    private String areaName;
    /**
     * The six coordinates are primitives, so an unset one reads as 0.0 rather than null; nothing
     * here checks that the min, pin and max values are ordered.
     */
    private double latMax;
    private double latMin;
    private double latPin;
    private double lonMax;
    private double lonMin;
    private double lonPin;

    public Long getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public double getLatMax() {
        return latMax;
    }

    public double getLatMin() {
        return latMin;
    }

    public double getLatPin() {
        return latPin;
    }

    public double getLonMax() {
        return lonMax;
    }

    public double getLonMin() {
        return lonMin;
    }

    public double getLonPin() {
        return lonPin;
    }

    public void setAreaId(final Long areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(final String areaName) {
        this.areaName = areaName;
    }

    public void setLatMax(final double latMax) {
        this.latMax = latMax;
    }

    public void setLatMin(final double latMin) {
        this.latMin = latMin;
    }

    public void setLatPin(final double latPin) {
        this.latPin = latPin;
    }

    public void setLonMax(final double lonMax) {
        this.lonMax = lonMax;
    }

    public void setLonMin(final double lonMin) {
        this.lonMin = lonMin;
    }

    public void setLonPin(final double lonPin) {
        this.lonPin = lonPin;
    }
}
