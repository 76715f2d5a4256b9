/*
 * Static helpers over PlatformUtils that report the service status and version for a context.
 * getAvailabilityCode replaces the raw code with 18 whenever PlatformUtils classes that code as an
 * error.
 */
package app.quran;

import android.content.Context;

public final class ApiAvailability
{
  private static final ApiAvailability INSTANCE = new ApiAvailability();

  ApiAvailability()
  {
  }

  public static int getAvailabilityCode(Context context)
  {
    int i = PlatformUtils.getServiceCode(context);
    if (PlatformUtils.isServiceError(context, i))
      i = 18;
    return i;
  }

  public static ApiAvailability getInstance()
  {
    return INSTANCE;
  }

  public static int getVersionCode(Context context)
  {
    return PlatformUtils.getServiceVersion(context);
  }
}
