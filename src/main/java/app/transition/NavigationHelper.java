package app.transition;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation that tolerates a second tap: an action that the current destination (or its graph)
 * does not know, because the first navigation already left it, is dropped instead of throwing.
 */
public final class NavigationHelper {

    private NavigationHelper() {
    }

    public static void navigate(NavController navController, NavDirections directions) {
        Intrinsics.checkNotNullParameter(navController, "navController");
        Intrinsics.checkNotNullParameter(directions, "directions");
        NavDestination current = navController.getCurrentDestination();
        // getAction also looks the id up in the parent graphs, so global actions are found.
        if (current != null && current.getAction(directions.getActionId()) != null) {
            navController.navigate(directions);
        }
    }
}
