/*
 * Keeps an ad listener and a creator loader under one lock, so that setting a listener can pass it
 * the stored loader wrapped in CreatorWrapper. A RemoteException from that hand-off is logged, not
 * thrown. The nested loader finds a class by name through a remote context's class loader, creates
 * an instance of it as a binder, and converts that with fromBinder, caching the result. Message
 * strings for setListener are rebuilt by decodeString from the byte table, with single table
 * entries as its arguments.
 */
package app.quran;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

public final class AdapterBridge
{
  /**
   * Read both in slices by decodeString and entry by entry as that method's arguments.
   */
  private static final byte[] encodedData = { 28, 53, 18, 84, -26, 12, -2, -11, 6, 68, -85, 4, 78, -68, 1, -12, -1, 75, -84, 13, -16, 29, -20, 4, -2, -11, 34, -30, 2, 0, 1, -23, 21, -10, 6, 33, -31, -12, -1, 9, 0, -3, -9, -9, 82, -80, 0, 77, -87, 12, 4, -2, -11, 78, -68, -13, 0, -7, 1, 2, 2, -1, 6, -14, 67, -20, 4, -2, -11, 34, -30, 2, 0, 1, -23, 21, -10, 6, 33, -31, -12, -1, 9, 0, -3, -9, -9, 82, -78, 11, -25, 88, -79, -2, -6, 83, -67, -4, 68, -79, -8, 8, -1, 61 };
  private AdListener listener;
  private CreatorLoader creator;
  private final Object lock = new Object();

  // Rebuilds a string from the encoded table
  private static String decodeString(int lengthFactor, int start, int seed)
  {
    byte[] arrayOfByte1 = encodedData; 
    // The first output byte is 86 minus seed. Each later byte is the previous one minus the next
    // table entry minus one, reading upward from index start + 5.
    int j = 86 - seed; 
    int k = start + 4; 
    // The length is 62 - 22 * lengthFactor, so the factor must keep it at least one. A zero size
    // fails at the first store, and a negative size fails at allocation.
    byte[] arrayOfByte2 = new byte[62 - lengthFactor * 22]; 
    int m = -1 + arrayOfByte2.length; 
    for (int n = 0; ; ++n)
    {
      arrayOfByte2[n] = (byte)j; 
      if (n == m)
        break;
      j = j - arrayOfByte1[++k] - 1; 
    }
    // The high-byte argument 0 turns each byte into one char, with no charset decoding.
    return new String(arrayOfByte2, 0);
  }

  public final AdListener getListener()
  {
    // Shares the lock with setListener, so a reader never sees the listener between assignment and
    // creator hand-off.
    synchronized (this.lock)
    {
      return this.listener;
    }
  }

  public final void setListener(AdListener adListener)
  {
    synchronized (this.lock)
    {
      this.listener = adListener;
      // The loader is pushed to the listener only when one is already stored; otherwise only the
      // field changes.
      if (this.creator != null)
      {
        CreatorLoader loadedCreator = this.creator;
        String str1 = decodeString(encodedData[14], -1 + encodedData[103], encodedData[29]).intern();
        if (loadedCreator == null)
          throw new NullPointerException(String.valueOf(str1));
        // Java monitors are reentrant, so nesting on the same lock does not block.
        synchronized (this.lock)
        {
          this.creator = loadedCreator;
          if (this.listener != null)
            try
            {
              // Each call hands the listener a fresh CreatorWrapper. On RemoteException the new
              // listener stays assigned.
              this.listener.setCreator(new CreatorWrapper(loadedCreator));
            }
            catch (RemoteException e)
            {
              String str2 = decodeString(encodedData[29], encodedData[16], encodedData[14]);
              Log.e("Ads", str2.intern(), e);
            }
        }
      }
      return;
    }
  }

  public static abstract class CreatorLoader<T> 
  {
    private T instance;
    private String className;

    public CreatorLoader()
    {
    }

    public CreatorLoader(String className)
    {
      this.className = className;
    }

    public final T loadCreator(Context context)
      throws LoadingException
    {
      if (this.instance == null)
      {
        if (context == null)
          throw new NullPointerException("null reference");
        Context remoteContext = PlatformUtils.getRemoteContext(context);
        if (remoteContext == null)
          throw new LoadingException("Could not get remote context.");
        ClassLoader classLoader = remoteContext.getClassLoader();
        try
        {
          // A null from fromBinder is cached as null, so the next call loads and instantiates the
          // class again. A class that is not an IBinder throws ClassCastException, which is not
          // wrapped in LoadingException.
          this.instance = fromBinder((IBinder)classLoader.loadClass(this.className).newInstance());
          return this.instance;
        }
        catch (ClassNotFoundException e)
        {
          throw new LoadingException("Could not load creator class.", e);
        }
        catch (InstantiationException e)
        {
          throw new LoadingException("Could not instantiate creator.", e);
        }
        catch (IllegalAccessException e)
        {
          throw new LoadingException("Could not access creator.", e);
        }
      }
      return this.instance;
    }

    protected abstract T fromBinder(IBinder binder);
  }
}
