/*
 * Keeps in-app messages that were registered from JSON, grouped by trigger event name in
 * inAppsByEvent and kept sorted by InAppPriorityComparator. It also tracks the message shown for
 * each activity class name in activeInApps. registerInApp and addInApp fill the event lists.
 * handleEventForActivity asks canShowOn whether the activity can take a message, picks one with
 * findMatchingInApp, shows it and records it as active. isFrequencyCapped, saveFrequency and
 * cleanExpiredFrequencies keep per-in-app end times in SharedPreferences, and drainResults gathers
 * every message's output, destroys the messages and empties both maps.
 */
package app.inapp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.app.sefamerve.R;
import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class InAppManager {

	/**
	 * Maps each event name to its candidate in-apps. addInApp keeps each list in ascending
	 * comparator order, so findMatchingInApp tries lower trigger counts and priorities first.
	 */
	public HashMap<String, ArrayList<InAppMessage>> inAppsByEvent = new HashMap<>();
	/**
	 * Maps an activity class simple name to the in-app shown or kept there. Because the key is the
	 * class name, two instances of one activity class share one slot.
	 */
	public HashMap<String, InAppMessage> activeInApps = new HashMap<>();

	/**
	 * Returns the first in-app in the event's list that is not suppressed and whose every trigger
	 * parameter matches the event; a null or empty triggerParams array matches any event. A key
	 * missing from the event, a failed operator check or any exception rejects that in-app, and
	 * the loop moves on to the next one. Example: with [{key:"price", op:"gte", value:100}], an
	 * Integer price of 150 compares 150.0 >= 100.0 and the in-app is returned, while a price of 80
	 * rejects it.
	 */
	public InAppMessage findMatchingInApp(InsiderEvent event) {
		if (inAppsByEvent.size() <= 0 || inAppsByEvent.get(event.getName()) == null) return null;
		ArrayList<InAppMessage> list = inAppsByEvent.get(event.getName());

		for (InAppMessage current : list) {
			if (current.isSuppressed()) continue;

			JSONArray inAppEventParamsJson = current.config.triggerParams;
			boolean containsTargetEventParams = true;

			Map<String, Object> nativeEventParams = event.getParameters();
			try {
				if (inAppEventParamsJson != null && inAppEventParamsJson.length() != 0) {
					for (int i = 0; i < inAppEventParamsJson.length(); i++) {
						JSONObject paramPair = inAppEventParamsJson.getJSONObject(i);
						String key = paramPair.getString("key");

						// A key that is absent from the event skips the switch and falls through
						// to the rejection below.
						if (nativeEventParams.containsKey(key)) {
							// A null parameter value throws here, and the catch turns that into a
							// non-match.
							String paramType = nativeEventParams.get(key).getClass().getSimpleName();
							Object targetValue = paramPair.get("value");
							Object nativeValue = nativeEventParams.get(key);

							// "continue" means this parameter matched; "break" means it did not.
							String op = paramPair.getString("op");
							switch (op) {
								case "eq":
									// equals also compares the boxed types, so an Integer 5 from
									// the event does not equal a Double 5.0 from the JSON.
									if (isPrimitiveType(paramType) && nativeValue.equals(targetValue)) continue;
									break;
								case "ne":
									if (isPrimitiveType(paramType) && !nativeValue.equals(targetValue)) continue;
									break;
								case "cnt":
									// This is a case-insensitive substring test. A target that is
									// not a String makes the cast throw, which rejects the in-app.
									if (paramType.equals("String") &&
											((String) nativeValue).toLowerCase().contains(((String) targetValue).toLowerCase())) {
										continue;
									}
									break;
								case "gte":
									// The range operators accept only Integer or Double event
									// values and compare them as doubles; a Long or Float value
									// reaches break and is rejected.
									if ((paramType.equals("Integer") || paramType.equals("Double")) && ((Number) nativeValue).doubleValue() >= ((Number) targetValue).doubleValue()) continue;
									break;
								case "gt":
									if ((paramType.equals("Integer") || paramType.equals("Double")) && ((Number) nativeValue).doubleValue() > ((Number) targetValue).doubleValue()) continue;
									break;
								case "lte":
									if ((paramType.equals("Integer") || paramType.equals("Double")) && ((Number) nativeValue).doubleValue() <= ((Number) targetValue).doubleValue()) continue;
									break;
								case "lt":
									if ((paramType.equals("Integer") || paramType.equals("Double")) && ((Number) nativeValue).doubleValue() < ((Number) targetValue).doubleValue()) continue;
									break;
								// An operator the switch does not recognize counts as a match.
								default:
									continue;
							}
						}
						containsTargetEventParams = false;
						break;
					}
				}
			} catch (Exception exception) {
				containsTargetEventParams = false;
				Insider.Instance.putException(exception);
			}

			if (containsTargetEventParams) return current;
		}
		return null;
	}


	public final boolean isPrimitiveType(String name) {
		return name.equals("String") || name.equals("Integer") || name.equals("Double") || name.equals("Boolean");
	}

	public final boolean hasActiveInApp(String name) {
		return activeInApps != null && activeInApps.size() > 0 && activeInApps.containsKey(name) && activeInApps.get(name) != null;
	}

	/**
	 * Collects logs, attribute maps and events from every registered in-app into one report,
	 * hiding and destroying each message along the way, and then empties both maps. A report list
	 * is assigned only when it is non-empty, so an empty category keeps InAppReport's own default.
	 * An exception before the assignments returns a report without the collected data and leaves
	 * the maps uncleared.
	 */
	public InAppReport drainResults() {
		InAppReport report = new InAppReport();

		try {
			ArrayList<Map<String, Object>> logs = new ArrayList<>();
			ArrayList<Map<String, Object>> attributes = new ArrayList<>();
			ArrayList<JSONObject> events = new ArrayList<>();
			for (String key : inAppsByEvent.keySet()) {
				ArrayList<InAppMessage> inapps = inAppsByEvent.get(key);
				if (inapps != null && inapps.size() > 0) {
					for (InAppMessage current : inapps) {
						ArrayList<Map<String, Object>> currentLogs = current.logs;
						if (currentLogs.size() > 0) logs.addAll(currentLogs);

						Map<String, Object> currentAttributes = current.collectAttributes();
						if (currentAttributes.size() > 0) attributes.add(currentAttributes);

						JSONArray currentEvents = current.collectEvents();
						if (currentEvents.length() > 0) {
							for (int i = 0; i < currentEvents.length(); i++) {
								events.add(currentEvents.getJSONObject(i));
							}
						}

						// Destroy failures are reported one message at a time, so the remaining
						// messages are still drained.
						try {
							current.isVisible = false;
							current.destroy();
						} catch (Exception e) {
							Insider.Instance.putException(e);
						}
					}
				}
			}

			if (logs.size() > 0) report.logs = logs;
			if (attributes.size() > 0) report.attributes = attributes;
			if (events.size() > 0) report.events = events;
			inAppsByEvent.clear();
			activeInApps.clear();

		} catch (Exception exception) {
			Insider.Instance.putException(exception);
		}

		return report;
	}

	/**
	 * Shows the best matching in-app for an event on the given activity. canShowOn runs first; it
	 * may re-show an already visible message and return false, which ends the call. When the match
	 * is already bound to an activity, the in-app active under that activity's class name is
	 * destroyed and unregistered before the match is shown here with show(activity, true).
	 */
	public void handleEventForActivity(InsiderEvent event, Activity activity) {
		try {
			if (canShowOn(activity)) {
				if (inAppsByEvent.size() <= 0 || inAppsByEvent.get(event.getName()) == null) return;

				InAppMessage matchingInApp = findMatchingInApp(event);
				if (matchingInApp != null) {

					if (matchingInApp.activity != null) {
						String activityName = matchingInApp.activity.getClass().getSimpleName();
						try {
							if (hasActiveInApp(activityName)) {
								InAppMessage activeInApp = activeInApps.get(activityName);
								Objects.requireNonNull(activeInApp);
								try {
									activeInApp.isVisible = false;
									activeInApp.destroy();
								} catch (Exception exception) {
									Insider.Instance.putException(exception);
								}
								activeInApps.remove(activityName);
							}
						} catch (Exception exception) {
							Insider.Instance.putException(exception);
						}
					}

					matchingInApp.show(activity, true);
					// Registered under the class of activity, which may differ from the key removed
					// above.
					activeInApps.put(activity.getClass().getSimpleName(), matchingInApp);
				}
			}
		} catch (Exception exception) {
			Insider.Instance.putException(exception);
		}
	}

	/**
	 * Parses a test in-app and drops the lists for ins_thankyou_page and test_inapp. It registers
	 * any connected in-apps found in the JSON, then registers the message under test_inapp with
	 * ids 0, priority 30 and no delay. The message is also put in activeInApps for this activity
	 * before a test_inapp event is tagged.
	 */
	public void addTestInApp(String jsonInApp, Activity activity) {
		try {
			JSONObject msg = new JSONObject(jsonInApp);
			try {
				inAppsByEvent.remove("ins_thankyou_page");
			} catch (Exception exception) {
				Insider.Instance.putException(exception);
			}
			registerConnectedInApps(msg);
			InAppMessage.InAppConfig config = new InAppMessage.InAppConfig();
			config.content = msg;
			config.variantId = 0;
			config.inAppId = 0;
			config.showType = "event";
			config.priority = 30;
			config.delay = 0;
			config.trigger = "test_inapp";
			InAppMessage testMsg = new InAppMessage(config, null);
			// Links the config back to the message built from it.
			config.inApp = testMsg;

			try {
				inAppsByEvent.remove("test_inapp");
			} catch (Exception exception) {
				Insider.Instance.putException(exception);
			}
			activeInApps.put(activity.getClass().getSimpleName(), testMsg);
			addInApp("test_inapp", testMsg);

			Insider.Instance.tagEvent("test_inapp").build();
		} catch (Exception exception) {
			Insider.Instance.putException(exception);
		}
	}

	/**
	 * Returns true when the in-app must not be shown yet. Stored JSON maps each in-app id to the
	 * end of its window in epoch millis, or to -1 for never again. A missing or ended entry gets a
	 * fresh window from saveFrequency and returns false, so a check that allows a show also
	 * records it. Example: frequency 3600 saved at time T stores T+3,600,000; a check at T+1,000
	 * returns true, and one at T+3,600,000 returns false and moves the end forward. A null in-app
	 * or an exception returns false.
	 */
	public boolean isFrequencyCapped(InAppMessage inApp, SharedPreferences storage) {
		if (inApp == null) return false;
		try {
			String key = String.valueOf(inApp.config.inAppId);
			String existingFrequencies = storage.getString("insider_inapp_frequency", "{}");

			// An empty string or "{}" means nothing has been recorded yet.
			if (existingFrequencies.length() == 0 || existingFrequencies.equals("{}")) {
				saveFrequency(inApp, storage);
				return false;
			} else {
				JSONObject freqJSON = new JSONObject(existingFrequencies);

				if (!freqJSON.has(key)) {
					saveFrequency(inApp, storage);
					return false;
				}
				if (freqJSON.has(key)) {
					// -1 marks an in-app that is never shown again.
					if (freqJSON.getLong(key) == -1) {
						return true;
					}
					boolean isEnded = System.currentTimeMillis() >= freqJSON.getLong(key);

					if (isEnded) {
						saveFrequency(inApp, storage);
					}

					return !isEnded;
				}
			}
		} catch (Exception exception) {
			Insider.Instance.putException(exception);
		}

		return false;
	}

	/**
	 * Stores now plus frequency seconds as this in-app's window end, or -1 when frequency is -1.
	 * The seconds are widened to long before multiplying, so large values do not overflow int. A
	 * frequency of 0 stores the current time, which the next isFrequencyCapped call already treats
	 * as ended.
	 */
	public final void saveFrequency(InAppMessage inApp, SharedPreferences storage) {
		try {
			int id = inApp.config.inAppId;
			boolean infinity = inApp.config.frequency == -1;
			long frequencyInMillis = inApp.config.frequency * 1000L;
			long endTime = System.currentTimeMillis() + frequencyInMillis;

			if (infinity) {
				endTime = -1;
			}

			JSONObject unified = new JSONObject();
			String existingFrequencies = storage.getString("insider_inapp_frequency", "{}");
			// Entries for other ids are kept, and this id's entry is overwritten.
			if (existingFrequencies.length() > 0 && !existingFrequencies.equals("{}")) {
				unified = new JSONObject(existingFrequencies);
			}
			unified.put(String.valueOf(id), endTime);
			String finalFrequency = String.valueOf(unified);
			// apply writes to disk asynchronously, but later reads from the same SharedPreferences
			// already see the new string.
			storage.edit().putString("insider_inapp_frequency", finalFrequency).apply();
		} catch (Exception exception) {
			Insider.Instance.putException(exception);
		}
	}

	/**
	 * Closes the in-app active for the named activity class, sliding it down for templateType 1 at
	 * position 2 and fading it otherwise. After a successful close it resets both InAppSuppression
	 * fields to 0, so registerInApp accepts every in-app again. The entry is removed even if
	 * closing throws.
	 */
	public void closeInApp(String activityName) {
		try {
			if (hasActiveInApp(activityName)) {
				InAppMessage activeInApp = activeInApps.get(activityName);
				Objects.requireNonNull(activeInApp);
				try {
					activeInApp.isVisible = false;
					activeInApp.prepareClose();
					activeInApp.close(activeInApp.templateType == 1 && activeInApp.position == 2 ? R.anim.ins_anim_xcv_slidedown : R.anim.ins_anim_xcv_fadeout, 4);
					InAppSuppression.suppressAll = 0;
					InAppSuppression.suppressedInAppId = 0;
				} catch (Exception exception) {
					Insider.Instance.putException(exception);
				}
				activeInApps.remove(activityName);
			}
		} catch (Exception exception) {
			Insider.Instance.putException(exception);
		}
	}

	/**
	 * Decides whether a new in-app may be shown on this activity. A visible active in-app in
	 * portrait is re-shown here, after its old view is destroyed if it was bound to another
	 * activity instance, and false is returned. A visible one in landscape also gives false, and
	 * an invisible one is dropped. Otherwise the result is true for every orientation except
	 * landscape; for example, portrait with nothing active gives true.
	 */
	public boolean canShowOn(Activity activity) {
		boolean inAppAnimationForGoingLandscape = false;
		int orientation = Configuration.ORIENTATION_PORTRAIT;
		try {
			// If this line throws, orientation keeps its portrait default and the method returns
			// true.
			orientation = activity.getResources().getConfiguration().orientation;
			InAppMessage activeInApp = activeInApps.get(activity.getClass().getSimpleName());
			if (activeInApp != null) {
				if (orientation == Configuration.ORIENTATION_PORTRAIT && activeInApp.isVisible) {
					if (activeInApp.activity != null) {
						if (!activity.equals(activeInApp.activity)) {
							try {
								activeInApp.destroy();
							} catch (Exception exception) {
								Insider.Instance.putException(exception);
							}
						}
					}
					activeInApp.show(activity, false);
					return inAppAnimationForGoingLandscape;
				}
				if (activeInApp.isVisible) return inAppAnimationForGoingLandscape;
				activeInApps.remove(activity.getClass().getSimpleName());
			}
		} catch (Exception exception) {
			Insider.Instance.putException(exception);
		}
		return orientation != Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * Builds an InAppConfig from one in-app JSON object and files it under its trigger event. The
	 * fields trigger, content, show_type and priority are required; if one is missing, the error
	 * is reported and nothing is registered. Ids, delay and frequency default to 0, and
	 * trigger_count defaults to -1, the value the comparator treats as unset.
	 */
	public final void registerInApp(JSONObject msg) {
		try {
			JSONArray eventParams = new JSONArray();
			String event = msg.getString("trigger");
			if (msg.has("trigger_params")) {
				eventParams = msg.getJSONArray("trigger_params");
			}
			int delay = msg.has("delay") ? msg.getInt("delay") : 0;
			int inAppId = msg.has("inapp_id") ? msg.getInt("inapp_id") : 0;
			int variantId = msg.has("variant_id") ? msg.getInt("variant_id") : 0;
			int frequency = msg.has("frequency") ? msg.getInt("frequency") : 0;
			int triggerCount = msg.has("trigger_count") ? msg.getInt("trigger_count") : -1;

			// While an id is suppressed, only that id registers; suppressAll == 1 blocks every
			// registration.
			if ((InAppSuppression.suppressedInAppId != 0 && inAppId != InAppSuppression.suppressedInAppId) || (InAppSuppression.suppressAll == 1)) {
				return;
			}

			InAppMessage.InAppConfig config = new InAppMessage.InAppConfig();
			config.content = msg.getJSONObject("content");
			config.variantId = variantId;
			config.frequency = frequency;
			config.inAppId = inAppId;
			config.showType = msg.getString("show_type");
			config.priority = msg.getInt("priority");
			config.delay = delay;
			config.trigger = event;
			config.triggerParams = eventParams;
			config.triggerCount = triggerCount;
			InAppMessage inApp = new InAppMessage(config, null);
			config.inApp = inApp;
			addInApp(event, inApp);
		} catch (Exception exception) {
			Insider.Instance.putException(exception);
		}
	}

	/**
	 * Returns inapp_id and variant_id of the first in-app sorted for this event, or an empty
	 * object when the event has none.
	 */
	public JSONObject getInAppInfo(String eventName) {
		JSONObject result = new JSONObject();
		try {
			ArrayList<InAppMessage> inApps = getInAppsFor(eventName);
			if (inApps.size() > 0) {
				InAppMessage inApp = inApps.get(0);
				result.put("inapp_id", inApp.config.inAppId);
				result.put("variant_id", inApp.config.variantId);
			}
		} catch (Exception e) {
			Insider.Instance.putException(e);
		}
		return result;
	}

	/**
	 * Writes bodyText into the proof content data of the first ins_social_proof in-app. If there
	 * is no such in-app, nothing happens. A null proofContent is reported and skipped, and a
	 * failed put is ignored.
	 */
	public void updateProofBody(String bodyText) {
		try {
			ArrayList<InAppMessage> inApps = getInAppsFor("ins_social_proof");
			if (inApps.size() <= 0) return;
			InAppMessage inApp = inApps.get(0);
			Objects.requireNonNull(inApp);
			ProofContent proofContent;
			try {
				Objects.requireNonNull(inApp.proofContent);
				proofContent = inApp.proofContent;
			} catch (Exception e) {
				Insider.Instance.putException(e);
				return;
			}
			try {
				proofContent.data.put("bodyText", bodyText);
			} catch (Exception ignored) {
			}
		} catch (Exception e) {
			Insider.Instance.putException(e);
		}
	}

	/**
	 * Removes every stored window whose end time has passed, keeps -1 entries, and writes the
	 * result back. Two parsed copies let the keys of one be iterated while entries are removed
	 * from the other. An empty object returns without writing. Example: {"7": a past time, "9":
	 * -1} becomes {"9": -1}.
	 */
	public void cleanExpiredFrequencies(SharedPreferences storage) {
		try {
			String existingFrequencies = storage.getString("insider_inapp_frequency", "{}");
			JSONObject jsonObject = new JSONObject(existingFrequencies);
			JSONObject freqJSON = new JSONObject(existingFrequencies);

			if (jsonObject.length() == 0 || existingFrequencies.equals("{}")) return;

			Iterator<String> keys = jsonObject.keys();

			while (keys.hasNext()) {
				String key = keys.next();
				// -1 marks an in-app that is never shown again, so it never ends.
				boolean isEnded = jsonObject.getLong(key) != -1 && System.currentTimeMillis() >= jsonObject.getLong(key);

				if (isEnded) {
					freqJSON.remove(key);
				}
			}

			storage.edit().putString("insider_inapp_frequency", freqJSON.toString()).apply();

		} catch (Exception exception) {
			Insider.Instance.putException(exception);
		}
	}

	/**
	 * Appends the in-app to its event's list, creating the list on first use, and re-sorts it.
	 * Collections.sort is stable, so in-apps that compare equal keep their insertion order.
	 */
	public final void addInApp(String event, InAppMessage inApp) {
		try {
			ArrayList<InAppMessage> eventInApps = inAppsByEvent.get(event);
			if (eventInApps == null) eventInApps = new ArrayList<>();
			eventInApps.add(inApp);
			Collections.sort(eventInApps, new InAppPriorityComparator());
			inAppsByEvent.put(event, eventInApps);
		} catch (Exception exception) {
			Insider.Instance.putException(exception);
		}
	}

	/**
	 * Registers a message's connected in-apps before the message itself; synchronized so that two
	 * calls to this method cannot interleave.
	 */
	public synchronized void addInAppFromJson(JSONObject content) {
		try {
			registerConnectedInApps(content.getJSONObject("content"));
			registerInApp(content);
		} catch (Exception e) {
			Insider.Instance.putException(e);
		}
	}

	/**
	 * Registers each object in connected_inapps and then removes the array, so registering the
	 * same content again does not repeat them. registerInApp reports its own failures, so one bad
	 * config does not stop the loop. An entry that is not an object aborts the loop and leaves the
	 * array in place.
	 */
	public final void registerConnectedInApps(JSONObject content) {
		try {
			if (content.has("connected_inapps")) {
				JSONArray connectedInApps = content.getJSONArray("connected_inapps");
				for (int i = 0; i < connectedInApps.length(); i++) {
					registerInApp(connectedInApps.getJSONObject(i));
				}
				content.remove("connected_inapps");
			}
		} catch (Exception e) {
			Insider.Instance.putException(e);
		}
	}

	/**
	 * Returns the stored list itself, so changes to it change the registry; an unknown event gives
	 * a new empty list.
	 */
	public ArrayList<InAppMessage> getInAppsFor(String event) {
		ArrayList<InAppMessage> list = new ArrayList<>();
		try {
			if (inAppsByEvent.containsKey(event)) {
				list = inAppsByEvent.get(event);
			}
		} catch (Exception e) {
			Insider.Instance.putException(e);
		}
		return list;
	}

	/**
	 * Orders ascending by triggerCount when both counts are set (not -1) and differ, and by
	 * priority otherwise. Example: counts 2 and 5 put the first ahead whatever the priorities;
	 * counts 2 and -1 fall back to priority. An exception counts as equal.
	 */
	public class InAppPriorityComparator implements Comparator<InAppMessage> {
		@Override
		public int compare(InAppMessage first, InAppMessage second) {

			try {

				int firstTriggerCount = first.config.triggerCount;
				int secondTriggerCount = second.config.triggerCount;

				if (firstTriggerCount != -1 && secondTriggerCount != -1) {

					if (firstTriggerCount != secondTriggerCount) {

						if (firstTriggerCount > secondTriggerCount) {
							return 1;
						} else if (firstTriggerCount < secondTriggerCount) {
							return -1;
						} else {
							return 0;
						}

					}

				}

				int firstPriority = first.config.priority;
				int secondPriority = second.config.priority;

				if (firstPriority > secondPriority) {
					return 1;
				} else if (firstPriority < secondPriority) {
					return -1;
				} else {
					return 0;
				}
			} catch (Exception exception) {
				Insider.Instance.putException(exception);
			}

			return 0;
		}
	}

}
