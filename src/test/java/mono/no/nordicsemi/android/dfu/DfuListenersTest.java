/*
 * Robolectric tests that send the DFU service's broadcasts through LocalBroadcastManager to
 * listener peers registered with DfuServiceListenerHelper. They then check, with AppTest's
 * helpers, that each broadcast reaches the right handler with the right arguments. Every broadcast
 * goes through send, which adds the device address and runs the main looper, so delivery has
 * finished before the next line runs.
 */
package mono.no.nordicsemi.android.dfu;

import static dravenor.AppTest.*;
import static no.nordicsemi.android.dfu.DfuBaseService.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.util.ArrayList;
import java.util.List;
import mono.android.Runtime.Entry;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;
import no.nordicsemi.android.error.GattError;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The DFU service's broadcasts, sent as it sends them, through DfuServiceListenerHelper to the peers. */
@RunWith (RobolectricTestRunner.class)
public class DfuListenersTest
{
	// send adds this address to every broadcast, and every expected handler call takes it as its
	// first argument.
	static final String ADDRESS = "C3:5A:10:8E:44:07";

	// The helper registers its receivers with this application context.
	final Context context = RuntimeEnvironment.getApplication ();

	@Test
	public void logEventReachesItsHandler ()
	{
		DfuLogListenerImplementor listener = new DfuLogListenerImplementor ();
		String type = registeredType (DfuLogListenerImplementor.class);
		// Construction alone records the activation, with an empty signature, before anything is
		// registered.
		assertEquals (List.of (new Entry (type, "", listener, List.of ())), activations (listener));
		DfuServiceListenerHelper.registerLogListener (context, listener);

		// The level and message arrive after the address as the handler's three arguments.
		send (new Intent (BROADCAST_LOG).putExtra (EXTRA_LOG_LEVEL, LOG_LEVEL_WARNING).putExtra (EXTRA_LOG_MESSAGE, "Connected"));

		assertEquals (List.of (new Entry (type, "GetOnLogEvent_Ljava_lang_String_ILjava_lang_String_Handler", listener,
			List.of (ADDRESS, LOG_LEVEL_WARNING, "Connected"))), calls (listener));
	}

	@Test
	public void progressCallbacksReachTheirOwnHandlers ()
	{
		DfuProgressListenerImplementor listener = new DfuProgressListenerImplementor ();
		String type = registeredType (DfuProgressListenerImplementor.class);
		assertEquals (List.of (new Entry (type, "", listener, List.of ())), activations (listener));
		DfuServiceListenerHelper.registerProgressListener (context, listener);

		// These eight progress broadcasts must produce thirteen calls, so some states reach more
		// than one handler; OnDeviceDisconnected, for example, is expected three times.
		for (int state : new int[] { PROGRESS_CONNECTING, PROGRESS_STARTING, PROGRESS_ENABLING_DFU_MODE })
			send (new Intent (BROADCAST_PROGRESS).putExtra (EXTRA_DATA, state));
		// Progress 0 carries speed and part extras, which arrive in this order: percent, speed,
		// average speed, current part and total parts, with the floats boxed.
		send (new Intent (BROADCAST_PROGRESS).putExtra (EXTRA_DATA, 0).putExtra (EXTRA_SPEED_B_PER_MS, 1.5f)
			.putExtra (EXTRA_AVG_SPEED_B_PER_MS, 2.25f).putExtra (EXTRA_PART_CURRENT, 1).putExtra (EXTRA_PARTS_TOTAL, 2));
		for (int state : new int[] { PROGRESS_VALIDATING, PROGRESS_DISCONNECTING, PROGRESS_COMPLETED, PROGRESS_ABORTED })
			send (new Intent (BROADCAST_PROGRESS).putExtra (EXTRA_DATA, state));
		// The expected message comes from GattError.parse, so the test does not hard-code its
		// text.
		send (new Intent (BROADCAST_ERROR).putExtra (EXTRA_DATA, 133).putExtra (EXTRA_ERROR_TYPE, ERROR_TYPE_COMMUNICATION));

		List<Entry> expected = new ArrayList<> ();
		// Each of these handlers takes the address as its only argument, which is why their names
		// share the single-String suffix.
		for (String handler : new String[] { "OnDeviceConnecting", "OnDeviceConnected", "OnDfuProcessStarting", "OnEnablingDfuMode", "OnDfuProcessStarted" })
			expected.add (new Entry (type, "Get" + handler + "_Ljava_lang_String_Handler", listener, List.of (ADDRESS)));
		expected.add (new Entry (type, "GetOnProgressChanged_Ljava_lang_String_IFFIIHandler", listener, List.of (ADDRESS, 0, 1.5f, 2.25f, 1, 2)));
		for (String handler : new String[] { "OnFirmwareValidating", "OnDeviceDisconnecting", "OnDeviceDisconnected", "OnDfuCompleted",
				"OnDeviceDisconnected", "OnDfuAborted", "OnDeviceDisconnected" })
			expected.add (new Entry (type, "Get" + handler + "_Ljava_lang_String_Handler", listener, List.of (ADDRESS)));
		expected.add (new Entry (type, "GetOnError_Ljava_lang_String_IILjava_lang_String_Handler", listener,
			List.of (ADDRESS, 133, ERROR_TYPE_COMMUNICATION, GattError.parse (133))));
		// List equality requires the exact order, including each repeated handler.
		assertEquals (expected, calls (listener));
	}

	void send (Intent intent)
	{
		// putExtra changes the intent in place, so every intent sent carries the address.
		LocalBroadcastManager.getInstance (context).sendBroadcast (intent.putExtra (EXTRA_DEVICE_ADDRESS, ADDRESS));
		// LocalBroadcastManager delivers by posting to the main looper, so idling it runs the
		// receivers before send returns.
		shadowOf (Looper.getMainLooper ()).idle ();
	}
}
