package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionUtils {
   /**
    * Returns, in input order, each permission whose status is not PERMISSION_GRANTED.
    * Duplicates in the input repeat in the result, and an empty input gives an empty list.
    */
   public static final List<String> getMissingPermissions(Context $this$getMissingPermissions, String... permissions) {
      Intrinsics.checkNotNullParameter($this$getMissingPermissions, "<this>");
      Intrinsics.checkNotNullParameter(permissions, "permissions");
      Collection<String> destination = new ArrayList<>();
      String[] candidates = permissions;
      int count = permissions.length;

      for(int index = 0; index < count; ++index) {
         String permission = candidates[index];
         int status = $this$getMissingPermissions.checkSelfPermission(permission);
         if (status != PackageManager.PERMISSION_GRANTED) {
            destination.add(permission);
         }
      }

      return (List<String>)destination;
   }
}
