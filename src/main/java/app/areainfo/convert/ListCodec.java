package app.areainfo.convert;

import app.map.data.MigrationColumnData;

import java.util.List;

/**
 * 値と文字列リストのエンコーダ/デコーダ
 *
 * @param <T> 変換対象の型
 */
public interface ListCodec<T> {

    /**
     * [MigrationColumnData] の配列を返す
     */
    MigrationColumnData[] getItems();

    /**
     * 値を文字列リストに変換する
     */
    List<String> toStrings(T value);

    /**
     * 文字列リストを値に変換する
     */
    T fromStrings(List<String> value);
}
