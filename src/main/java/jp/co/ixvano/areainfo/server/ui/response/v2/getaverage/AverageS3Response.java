/*
 * Holds a list of average upload and download speeds, one entry per carrier type and OS type pair,
 * through plain getters and setters. Unlike the other average-speed responses, it does not extend
 * BaseResponse, so it carries no result code or message of its own.
 */
package jp.co.ixvano.areainfo.server.ui.response.v2.getaverage;

import java.util.List;

/**
 * 平均速度のS3時のレスポンスクラスです。
 * デフォルト値は持ちません。
 * 
 */
public class AverageS3Response {
	/**
	 * 平均速度リスト
	 */
	private List<Average> averageList;
	
	/**
	 * Returns the stored list itself, not a copy, so a caller that changes it changes this object;
	 * it is null until setAverageList runs.
	 */
	public List<Average> getAverageList() {
		return averageList;
	}

	public void setAverageList(List<Average> averageList) {
		this.averageList = averageList;
	}

	/**
	 * One averaged row; every field is a boxed wrapper, so an unset speed stays null rather than
	 * 0.
	 */
	public static class Average{
		/**
		 * キャリア種別(1:docomo 2:au 3:SoftBank)
		 */
		private Integer carrierType;
		
		/**
		 * 下り速度平均値
		 */
		private Double downloadAverage;
		
		/**
		 * OS種別
		 */
		private Integer osType;
		/**
		 * 上り速度平均値
		 */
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
