/*
 * Models a list of average records, each pairing a carrier type and an OS type code with download
 * and upload averages. Unlike GetAverageResponse, it has no base class and no result code or
 * message. The outer object only wraps a list of the nested Average type.
 */
package jp.co.ixvano.areainfo.server.ui.response.v1.getaverage;

import java.util.List;

public class AverageS3Response {

    private List<Average> averageList;

    public List<Average> getAverageList() {
        return averageList;
    }

    public void setAverageList(List<Average> averageList) {
        this.averageList = averageList;
    }


    /**
     * Static nested, so an instance needs no enclosing AverageS3Response. All four fields are
     * boxed and stay null until set, so a missing average reads as null, not 0.0.
     */
    public static class Average {

        private Integer carrierType;
        private Double downloadAverage;
        private Integer osType;
        private Double uploadAverage;

        public Integer getCarrierType() {
            return carrierType;
        }
        public Double getDownloadAverage() {
            return downloadAverage;
        }
        public Integer getOsType() {
            return osType;
        }
        public Double getUploadAverage() {
            return uploadAverage;
        }

        public void setCarrierType(Integer carrierType) {
            this.carrierType = carrierType;
        }
        public void setDownloadAverage(Double downloadAverage) {
            this.downloadAverage = downloadAverage;
        }
        public void setOsType(Integer osType) {
            this.osType = osType;
        }
        public void setUploadAverage(Double uploadAverage) {
            this.uploadAverage = uploadAverage;
        }
    }
}
