/*
 * Works out which location and phone-state runtime permissions the app still lacks, and reports
 * two system exemptions: auto-reset whitelisting and battery optimization. getMissingPermissions
 * builds a candidate list that depends on the OS version, keeps the entries not granted to the
 * given context, and adds coarse location beside fine on API 31+. It then hands the result to
 * groupPermissions, which splits it into request groups. The two exemption checks return true on
 * API levels where the check is skipped, so callers treat older systems as unrestricted. The class
 * holds no state and is used through one shared instance.
 */
package app.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import app.util.ContextUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 位置情報と通話状態へのパーミッション確認に関するヘルパーです。
 */
public final class PermissionHelper {

    /**
     * Shared instance with no state; the private constructor keeps it the only one.
     */
    public static final PermissionHelper instance = new PermissionHelper();

    private PermissionHelper() {}

    /**
     * 権限のリストを、ユーザーへの説明と表示をグルーピングする前提でグループ化します。
     *
     * Android 11 以降では、バックグラウンドの位置情報の権限だけ単独のグループとして取り出します。
     */
    @NotNull
    private List<List<String>> groupPermissions(@NonNull List<String> permissions) {

        // Empty input gives an empty outer list rather than one empty group, so callers can read
        // isEmpty() as "nothing is missing".
        if (!permissions.isEmpty()) {

            // On API 30+ background location has to be requested apart from the other permissions,
            // so it is split off into its own group.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                // バックグラウンド位置情報を、それ以外の権限と別のグループとします。
                List<String> page1 = permissions.stream()
                        .filter((p) -> !p.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
                        .collect(Collectors.toList());

                List<String> page2 = permissions.stream()
                        .filter((p) -> p.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION))
                        .collect(Collectors.toList());

                // Group order is fixed: foreground first, background second, and empty groups are
                // dropped. For example, [BACKGROUND] alone becomes [[BACKGROUND]], and [PHONE,
                // FINE] becomes [[PHONE, FINE]].
                List<List<String>> pages = Arrays.asList(page1, page2);
                return pages.stream().filter((g) -> !g.isEmpty()).collect(Collectors.toList());

            } else {

                // Below API 30 every missing permission stays in one group, in input order.
                return Arrays.asList(permissions);
            }

        } else {

            return Collections.emptyList();
        }
    }

    /**
     * 動作リクエストが必要なグループのリストを取得します。
     */
    @NotNull
    public List<List<String>> getMissingPermissions(@NonNull Context context) {

        List<String> permissions = new ArrayList<>();

        // すべてのバージョンにおいて必要な権限
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        // api level 29 からのバックグラウンド位置情報
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }

        // 実際にまだない権限を抜き出します。
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            // Only the current grant state is checked, so a permission the user denied earlier
            // counts the same as one never asked.
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }

        // 12以降の場合、COARSEも必要となります。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // COARSE is added only when FINE is missing, and it goes at the end, so grouping puts
            // it beside FINE. For example, missing [FINE, BACKGROUND] on API 31 becomes [[FINE,
            // COARSE], [BACKGROUND]].
            if (missing.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                missing.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
        }

        return groupPermissions(missing);
    }

    /**
     * オートリセット除外対象の状態であるか確認します。
     *
     * @return true だと問題ない。
     */
    public boolean isAutoRevokeWhitelisted2(@NonNull Context context) {

        // On API 30+ this asks the package manager whether the app is exempt from automatic
        // permission reset; on earlier levels it returns true without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return context.getPackageManager().isAutoRevokeWhitelisted();
        } else {
            return true;
        }
    }

    /**
     * バッテリー最適化（Doze）の除外対象となっているか確認します。
     *
     * @return true だと問題ない
     */
    public boolean isBatteryOptimizationIgnored(@NonNull Context context) {

        // On API 28+ this asks PowerManager about the app's own package name; below that the check
        // is skipped and true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            return ContextUtils
                    .getPowerManager(context)
                    .isIgnoringBatteryOptimizations(context.getPackageName());

        } else {

            return true;
        }
    }
}
