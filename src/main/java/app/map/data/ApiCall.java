/*
 * Holds one boolean flag, call, which starts false and is not changed by any method here; equals,
 * hashCode and toString are all built from that flag alone.
 */
package app.map.data;

import androidx.annotation.NonNull;

public final class ApiCall
{
    private boolean call;

    // ================================================================================================================

    public ApiCall()

    {
    }

    // ================================================================================================================

    @Override
    public boolean equals(Object o)
    {
        if(this == o) return true;

        if(!(o instanceof ApiCall)) return false;

        ApiCall other = (ApiCall)o;

        if(call != other.call) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // true maps to 1 and false to 0, so two instances with the same flag always hash alike.
        int result = call ? 1 : 0;

        return result;
    }

    @NonNull
    @Override
    public String toString()
    {
        return "Api(" + "call=" + call + ")";
    }

}
