/*
 * Defines a binder interface with two calls, under one fixed descriptor: create a mediation
 * adapter by class name, and ask whether one is available. Stub is the receiving side: onTransact
 * checks the descriptor token, reads the name, calls the implementation and writes the result.
 * Proxy is the sending side: it packs the same token and name for codes 1 and 2 and reads the
 * reply. asInterface picks between the two, returning the local object when the binder lives in
 * this process and a Proxy otherwise.
 */
package app.quran;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AdapterCreator extends IInterface {
  MediationAdapter createAdapter(String className) throws RemoteException;

  boolean isAvailable(String className) throws RemoteException;

  public static abstract class Stub extends Binder
    implements AdapterCreator
  {
    public Stub()
    {
      // Registering the descriptor lets queryLocalInterface in asInterface find this object
      // in-process, skipping parcels.
      attachInterface(this, "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
    }

    public static AdapterCreator asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
      if ((localInterface != null) && ((localInterface instanceof AdapterCreator)))
        return (AdapterCreator)localInterface;
      return new Proxy(binder);
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int transactionCode, Parcel data, Parcel reply, int optional)
      throws RemoteException
    {
      switch (transactionCode)
      {
      default:
        return super.onTransact(transactionCode, data, reply, optional);
      // interface descriptor query
      case INTERFACE_TRANSACTION:
        reply.writeString("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
        return true;
      case 1:
        data.enforceInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
        MediationAdapter adapter = createAdapter(data.readString());
        reply.writeNoException();
        // A null adapter is written as a null binder instead of calling asBinder on it.
        reply.writeStrongBinder(adapter != null ? adapter.asBinder() : null);
        return true;
      case 2:
      }
      // Only code 2 reaches here: it has no body in the switch, and every other case returns
      // inside it.
      data.enforceInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
      boolean bool = isAvailable(data.readString());
      reply.writeNoException();
      reply.writeInt(bool ? 1 : 0);
      return true;
    }

    static final class Proxy
      implements AdapterCreator
    {
      private IBinder remote;

      Proxy(IBinder binder)
      {
        this.remote = binder;
      }

      public final IBinder asBinder()
      {
        return this.remote;
      }

      public final MediationAdapter createAdapter(String className)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
          data.writeString(className);
          // Flag 0 makes the call two-way, so it waits for the reply. readException rethrows any
          // exception the remote side recorded.
          this.remote.transact(1, data, reply, 0);
          reply.readException();
          return MediationAdapter.Stub.asInterface(reply.readStrongBinder());
        }
        finally
        {
          // Both parcels go back to the pool on every path, including when transact or
          // readException throws.
          reply.recycle();
          data.recycle();
        }
      }

      public final boolean isAvailable(String className)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
          data.writeString(className);
          this.remote.transact(2, data, reply, 0);
          reply.readException();
          // Any non-zero int counts as true, which matches the 1 or 0 that Stub writes.
          return reply.readInt() != 0;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
