/*
 * Converts RemoteInputSpec values into platform RemoteInput objects, one per spec, in the same
 * order.
 */
package app.quran;

import android.app.RemoteInput;

class RemoteInputBuilder {

  static RemoteInput[] toRemoteInputs(RemoteInputApi.RemoteInputSpec[] remoteInputSpecs) {
    // A null array gives null rather than an empty array; an empty array gives an empty result.
    if (remoteInputSpecs == null) {
      return null;
    }

    RemoteInput[] remoteInputs = new RemoteInput[remoteInputSpecs.length];
    for (int i = 0; i < remoteInputSpecs.length; ++i) {
      RemoteInputApi.RemoteInputSpec spec = remoteInputSpecs[i];
      remoteInputs[i] = new RemoteInput.Builder(spec.getResultKey())
          .setLabel(spec.getLabel())
          .setChoices(spec.getChoices())
          .setAllowFreeFormInput(spec.isAllowFreeFormInput())
          .addExtras(spec.getExtras())
          .build();
    }
    return remoteInputs;
  }
}
