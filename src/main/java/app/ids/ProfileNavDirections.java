/*
 * Builds the navigation directions used to move between the app's screens and dialogs. Each static
 * factory returns either an ActionOnlyNavDirections, which holds only an action id, or an instance
 * of a nested action class that also carries arguments. Each nested class keeps its arguments in a
 * private map keyed by argument name. Only its private constructor fills that map, and typed
 * getters read it back. The navigation controller reads getActionId and getArguments. getArguments
 * copies each map entry into a fresh Bundle under the same key, choosing the Bundle method by the
 * argument's type. equals, hashCode and toString all read through the getters, so two directions
 * with the same action id and equal argument values compare equal and hash alike.
 */
package app.ids;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talnero.R;
import com.talnero.app.data.database.entities.Profile;
import com.talnero.app.utils.SignUpHelp;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Factory methods for the app's navigation actions and the argument holders they carry.
 */
public class ProfileNavDirections {
  /**
   * Private so callers can only reach directions through the static factories; the outer class
   * itself holds no state.
   */
  private ProfileNavDirections() {
  }

  /**
   * The flag reaches the destination as a boolean stored under the key "readOnly"; any value is
   * accepted.
   */
  public static RulesFragmentAction rulesFragment(boolean readOnly) {
    return new RulesFragmentAction(readOnly);
  }

  /**
   * profile must be non-null, or the constructor throws IllegalArgumentException before any
   * navigation happens. currentProfile may be null and is still stored, so the destination
   * receives the key with a null value.
   */
  public static ViewProfileAction viewProfile(Profile profile, Profile currentProfile) {
    return new ViewProfileAction(profile, currentProfile);
  }

  /**
   * Argument-free destinations use ActionOnlyNavDirections, which pairs the action id with an
   * empty argument bundle. The other to... factories below follow the same pattern with their own
   * ids.
   */
  public static NavDirections toConversationFragment() {
    return new ActionOnlyNavDirections(R.id.navToConversationFragment);
  }

  public static NavDirections toLocationPermission() {
    return new ActionOnlyNavDirections(R.id.navToLocationPermission);
  }

  public static NavDirections toNotificationPermissionFragment() {
    return new ActionOnlyNavDirections(R.id.navToNotificationPermissionFragment);
  }

  public static NavDirections toPendingInviteDialog() {
    return new ActionOnlyNavDirections(R.id.navToPendingInviteDialog);
  }

  public static NavDirections toShareProfileFragment() {
    return new ActionOnlyNavDirections(R.id.navToShareProfileFragment);
  }

  public static NavDirections toStart() {
    return new ActionOnlyNavDirections(R.id.navToStart);
  }

  public static NavDirections toStartChatFragmentDialog() {
    return new ActionOnlyNavDirections(R.id.navToStartChatFragmentDialog);
  }

  public static NavDirections toStartFragmentClearPrevious() {
    return new ActionOnlyNavDirections(R.id.navToStartFragmentClearPrevious);
  }

  public static NavDirections toTravelPlanner() {
    return new ActionOnlyNavDirections(R.id.navToTravelPlanner);
  }

  /**
   * A null signUpHelp throws IllegalArgumentException here at construction rather than later when
   * the bundle is built.
   */
  public static SignUpHelpAction signUpHelp(SignUpHelp signUpHelp) {
    return new SignUpHelpAction(signUpHelp);
  }

  public static NavDirections toCardViewFragment() {
    return new ActionOnlyNavDirections(R.id.navToCardViewFragment);
  }

  /**
   * A null profile throws IllegalArgumentException at construction; the destination always
   * receives a non-null profile under the key "profile".
   */
  public static ReportProfileDialogAction reportProfileDialog(Profile profile) {
    return new ReportProfileDialogAction(profile);
  }

  /**
   * The int passed here is carried as an argument value. The navigation action stays fixed at
   * navToSwitchProfileDialogFragment whatever id is given.
   */
  public static SwitchProfileDialogFragmentAction switchProfileDialogFragment(
      @IdRes int destinationId) {
    return new SwitchProfileDialogFragmentAction(destinationId);
  }

  /**
   * Both strings are checked in order, title first, so a call with both null reports the title
   * argument in its exception.
   */
  public static ServerDownAction serverDown(@NonNull String title, @NonNull String message) {
    return new ServerDownAction(title, message);
  }

  /**
   * The position is forwarded unchanged as an int; there is no range check, so negative values
   * pass through.
   */
  public static PaymentOverviewFragmentAction paymentOverviewFragment(int position) {
    return new PaymentOverviewFragmentAction(position);
  }

  public static NavDirections toAppUpdateIsRequired() {
    return new ActionOnlyNavDirections(R.id.navToAppUpdateIsRequired);
  }

  /**
   * Both ids are stored as boxed ints, and either profile may be null. A null profile still goes
   * into the bundle, as a null Parcelable entry, because of the null test in getArguments.
   */
  public static MatchDialogFragmentAction matchDialogFragment(int profileId, int matchedProfileId,
      @Nullable Profile profile1, @Nullable Profile profile2) {
    return new MatchDialogFragmentAction(profileId, matchedProfileId, profile1, profile2);
  }

  /**
   * searchedText may be null and is then sent as a null string. shouldSearch has no parameter
   * here, so it reads as false.
   */
  public static GridViewFragmentAction gridViewFragment(@Nullable String searchedText) {
    return new GridViewFragmentAction(searchedText);
  }

  /**
   * Both profiles are required. matchedProfile is checked first, so it is the one named in the
   * exception when both are null.
   */
  public static UnMatchProfileDialogAction unMatchProfileDialog(@NonNull Profile matchedProfile,
      @NonNull Profile currentProfile) {
    return new UnMatchProfileDialogAction(matchedProfile, currentProfile);
  }

  /**
   * Directions to the switch-profile dialog carrying a single int argument, destinationId.
   */
  public static class SwitchProfileDialogFragmentAction implements NavDirections {
    /**
     * A raw map from argument name to boxed value. The constructor writes the only key before the
     * object is returned, so the unboxing casts in the getters always find a value.
     */
    private final HashMap arguments = new HashMap();

    public int getDestinationId() {
      // Unboxes the Integer stored by the constructor. If the key were absent, the cast of null
      // would throw NullPointerException, but construction always stores it.
      return (int) arguments.get("destinationId");
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes a caller makes to it do not reach this
      // object's map.
      Bundle __outBundle = new Bundle();
      // The presence guard keeps the bundle free of keys that were never set. Here the constructor
      // always sets this one.
      if (arguments.containsKey("destinationId")) {
        int destinationId = (int) arguments.get("destinationId");
        __outBundle.putInt("destinationId", destinationId);
      }
      return __outBundle;
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      SwitchProfileDialogFragmentAction that = (SwitchProfileDialogFragmentAction) object;
      // Key presence is compared before values, so an absent key and a stored value are never
      // treated as equal.
      if (arguments.containsKey("destinationId") != that.arguments.containsKey("destinationId")) {
        return false;
      }
      if (getDestinationId() != that.getDestinationId()) {
        return false;
      }
      // Both sides return the same constant action id, so this check only matters for classes
      // whose ids could differ.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With destinationId 5 and action id A the result is (31*1 + 5)*31 + A = 1116 + A. Large
      // values simply wrap in int arithmetic.
      result = 31 * result + getDestinationId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as NavToSwitchProfileDialogFragment(actionId=<id>){destinationId=5},
      // built from the same getters that equals uses.
      return "NavToSwitchProfileDialogFragment(actionId=" + getActionId() + "){"
          + "destinationId=" + getDestinationId()
          + "}";
    }

    @SuppressWarnings("unchecked")
    private SwitchProfileDialogFragmentAction(int destinationId) {
      // Autoboxes the int into an Integer. This single put is the only write the map ever
      // receives.
      this.arguments.put("destinationId", destinationId);
    }

    @Override
    public int getActionId() {
      // The action id is constant per class. The controller uses it to pick the navigation action,
      // and equals and hashCode include it.
      return R.id.navToSwitchProfileDialogFragment;
    }
  }

  /**
   * Directions to the unmatch dialog carrying two required profiles under the keys
   * "matchedProfile" and "currentProfile".
   */
  public static class UnMatchProfileDialogAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private UnMatchProfileDialogAction(@NonNull Profile matchedProfile,
        @NonNull Profile currentProfile) {
      // The checks run one argument at a time. If matchedProfile is null, the exception fires
      // before currentProfile is checked or anything is stored for it.
      if (matchedProfile == null) {
        throw new IllegalArgumentException("Argument \"matchedProfile\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("matchedProfile", matchedProfile);
      if (currentProfile == null) {
        throw new IllegalArgumentException("Argument \"currentProfile\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentProfile", currentProfile);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("matchedProfile")) {
        Profile matchedProfile = (Profile) arguments.get("matchedProfile");
        // The branch depends on Profile's declared type, not on the runtime object. If Profile
        // implements Parcelable, or the value is null, putParcelable is used. Otherwise, if
        // Profile is Serializable, putSerializable is used. A type that is neither makes every
        // getArguments call throw UnsupportedOperationException. Class.cast returns null for null,
        // so a null value becomes a null Parcelable entry.
        if (Parcelable.class.isAssignableFrom(Profile.class) || matchedProfile == null) {
          __outBundle.putParcelable("matchedProfile", (Parcelable) Parcelable.class.cast(matchedProfile));
        } else if (Serializable.class.isAssignableFrom(Profile.class)) {
          __outBundle.putSerializable("matchedProfile", (Serializable) Serializable.class.cast(matchedProfile));
        } else {
          throw new UnsupportedOperationException(Profile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The same type selection is applied to the second profile. Each key is written
      // independently, so a failure on this one discards the whole bundle.
      if (arguments.containsKey("currentProfile")) {
        Profile currentProfile = (Profile) arguments.get("currentProfile");
        if (Parcelable.class.isAssignableFrom(Profile.class) || currentProfile == null) {
          __outBundle.putParcelable("currentProfile", (Parcelable) Parcelable.class.cast(currentProfile));
        } else if (Serializable.class.isAssignableFrom(Profile.class)) {
          __outBundle.putSerializable("currentProfile", (Serializable) Serializable.class.cast(currentProfile));
        } else {
          throw new UnsupportedOperationException(Profile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Nullable
    public Profile getMatchedProfile() {
      // Returns the stored reference itself, not a copy. The constructor has already rejected null
      // for this key.
      return (Profile) arguments.get("matchedProfile");
    }

    @Nullable
    public Profile getCurrentProfile() {
      return (Profile) arguments.get("currentProfile");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      UnMatchProfileDialogAction that = (UnMatchProfileDialogAction) object;
      // Presence is compared first and the value second, matching the order in which the keys are
      // handled in getArguments.
      if (arguments.containsKey("matchedProfile") != that.arguments.containsKey("matchedProfile")) {
        return false;
      }
      // Null-safe comparison: two nulls count as equal; otherwise the result comes from
      // Profile.equals.
      if (getMatchedProfile() != null ? !getMatchedProfile().equals(that.getMatchedProfile()) : that.getMatchedProfile() != null) {
        return false;
      }
      if (arguments.containsKey("currentProfile") != that.arguments.containsKey("currentProfile")) {
        return false;
      }
      if (getCurrentProfile() != null ? !getCurrentProfile().equals(that.getCurrentProfile()) : that.getCurrentProfile() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null profile contributes 0. The terms combine the matched profile, the current profile
      // and the action id in the same order equals checks them, so equal objects hash equally.
      result = 31 * result + (getMatchedProfile() != null ? getMatchedProfile().hashCode() : 0);
      result = 31 * result + (getCurrentProfile() != null ? getCurrentProfile().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The profile parts of the text come from Profile.toString.
      return "NavToUnMatchProfileDialog(actionId=" + getActionId() + "){"
          + "matchedProfile=" + getMatchedProfile()
          + ", currentProfile=" + getCurrentProfile()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.navToUnMatchProfileDialog;
    }
  }

  /**
   * Directions to the grid view carrying an optional search text and a shouldSearch flag that
   * reads as false by default.
   */
  public static class GridViewFragmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private GridViewFragmentAction(@Nullable String searchedText) {
      // Only searchedText is written, even when null, so containsKey("searchedText") is true and
      // the bundle always carries that key.
      this.arguments.put("searchedText", searchedText);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The constructor never writes "shouldSearch", so for instances built by the factory this
      // branch is skipped and the bundle holds only searchedText.
      if (arguments.containsKey("shouldSearch")) {
        boolean shouldSearch = (boolean) arguments.get("shouldSearch");
        __outBundle.putBoolean("shouldSearch", shouldSearch);
      }
      if (arguments.containsKey("searchedText")) {
        String searchedText = (String) arguments.get("searchedText");
        __outBundle.putString("searchedText", searchedText);
      }
      return __outBundle;
    }

    public boolean getShouldSearch() {
      // The && short-circuits, so when the key is absent the unboxing cast is never evaluated. The
      // method then returns false instead of throwing NullPointerException.
      return arguments.containsKey("shouldSearch") && (boolean) arguments.get("shouldSearch");
    }

    @Nullable
    public String getSearchedText() {
      // Returns null when null was passed to the factory. The key itself is always present.
      return (String) arguments.get("searchedText");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      GridViewFragmentAction that = (GridViewFragmentAction) object;
      if (arguments.containsKey("shouldSearch") != that.arguments.containsKey("shouldSearch")) {
        return false;
      }
      // Both sides fall back to false when the key is absent, so two factory-built instances
      // always agree on this field.
      if (getShouldSearch() != that.getShouldSearch()) {
        return false;
      }
      if (arguments.containsKey("searchedText") != that.arguments.containsKey("searchedText")) {
        return false;
      }
      // Null-safe string comparison: two null search texts are equal, and otherwise String.equals
      // decides.
      if (getSearchedText() != null ? !getSearchedText().equals(that.getSearchedText()) : that.getSearchedText() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Booleans hash as 1 or 0. With shouldSearch false and searchedText null the result is
      // ((31*1 + 0)*31 + 0)*31 + A = 29791 + A.
      result = 31 * result + (getShouldSearch() ? 1 : 0);
      result = 31 * result + (getSearchedText() != null ? getSearchedText().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows shouldSearch even though it was never set, printing its default of false.
      return "NavToGridViewFragment(actionId=" + getActionId() + "){"
          + "shouldSearch=" + getShouldSearch()
          + ", searchedText=" + getSearchedText()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.navToGridViewFragment;
    }
  }

  /**
   * Directions to the match dialog carrying two int ids and two optional profiles.
   */
  public static class MatchDialogFragmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private MatchDialogFragmentAction(int profileId, int matchedProfileId,
        @Nullable Profile profile1, @Nullable Profile profile2) {
      // The order of these puts does not affect the output, because getArguments checks each key
      // by name in its own fixed order.
      this.arguments.put("profileId", profileId);
      this.arguments.put("matchedProfileId", matchedProfileId);
      // Null profiles are stored as explicit null entries, so containsKey is true for both keys in
      // every instance.
      this.arguments.put("profile1", profile1);
      this.arguments.put("profile2", profile2);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("profileId")) {
        int profileId = (int) arguments.get("profileId");
        __outBundle.putInt("profileId", profileId);
      }
      if (arguments.containsKey("matchedProfileId")) {
        int matchedProfileId = (int) arguments.get("matchedProfileId");
        __outBundle.putInt("matchedProfileId", matchedProfileId);
      }
      if (arguments.containsKey("profile1")) {
        Profile profile1 = (Profile) arguments.get("profile1");
        // Uses the same declared-type test as the other profile arguments: Parcelable or null goes
        // through putParcelable, otherwise Serializable goes through putSerializable, and
        // otherwise the call throws.
        if (Parcelable.class.isAssignableFrom(Profile.class) || profile1 == null) {
          __outBundle.putParcelable("profile1", (Parcelable) Parcelable.class.cast(profile1));
        } else if (Serializable.class.isAssignableFrom(Profile.class)) {
          __outBundle.putSerializable("profile1", (Serializable) Serializable.class.cast(profile1));
        } else {
          throw new UnsupportedOperationException(Profile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("profile2")) {
        Profile profile2 = (Profile) arguments.get("profile2");
        // The second profile is handled independently. If it fails the type test, the exception is
        // thrown after profile1 was already written to the discarded bundle.
        if (Parcelable.class.isAssignableFrom(Profile.class) || profile2 == null) {
          __outBundle.putParcelable("profile2", (Parcelable) Parcelable.class.cast(profile2));
        } else if (Serializable.class.isAssignableFrom(Profile.class)) {
          __outBundle.putSerializable("profile2", (Serializable) Serializable.class.cast(profile2));
        } else {
          throw new UnsupportedOperationException(Profile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    public int getProfileId() {
      // The unboxing is safe because the constructor always stores both ids.
      return (int) arguments.get("profileId");
    }

    public int getMatchedProfileId() {
      return (int) arguments.get("matchedProfileId");
    }

    @Nullable
    public Profile getProfile1() {
      return (Profile) arguments.get("profile1");
    }

    @Nullable
    public Profile getProfile2() {
      return (Profile) arguments.get("profile2");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      MatchDialogFragmentAction that = (MatchDialogFragmentAction) object;
      if (arguments.containsKey("profileId") != that.arguments.containsKey("profileId")) {
        return false;
      }
      if (getProfileId() != that.getProfileId()) {
        return false;
      }
      if (arguments.containsKey("matchedProfileId") != that.arguments.containsKey("matchedProfileId")) {
        return false;
      }
      if (getMatchedProfileId() != that.getMatchedProfileId()) {
        return false;
      }
      if (arguments.containsKey("profile1") != that.arguments.containsKey("profile1")) {
        return false;
      }
      // Delegates to Profile.equals when this side is non-null, and otherwise requires the other
      // side to be null too.
      if (getProfile1() != null ? !getProfile1().equals(that.getProfile1()) : that.getProfile1() != null) {
        return false;
      }
      if (arguments.containsKey("profile2") != that.arguments.containsKey("profile2")) {
        return false;
      }
      if (getProfile2() != null ? !getProfile2().equals(that.getProfile2()) : that.getProfile2() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With profileId 2, matchedProfileId 3 and both profiles null, the steps give 33, 1026,
      // 31806, 985986, and finally 985986*31 + A = 30565566 + A.
      result = 31 * result + getProfileId();
      result = 31 * result + getMatchedProfileId();
      result = 31 * result + (getProfile1() != null ? getProfile1().hashCode() : 0);
      result = 31 * result + (getProfile2() != null ? getProfile2().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Profiles print through Profile.toString, or as "null" when absent.
      return "NavToMatchDialogFragment(actionId=" + getActionId() + "){"
          + "profileId=" + getProfileId()
          + ", matchedProfileId=" + getMatchedProfileId()
          + ", profile1=" + getProfile1()
          + ", profile2=" + getProfile2()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.navToMatchDialogFragment;
    }
  }

  /**
   * Directions to the payment overview carrying a single int position.
   */
  public static class PaymentOverviewFragmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private PaymentOverviewFragmentAction(int position) {
      // There is no validation, so any int, including negatives, is stored and forwarded.
      this.arguments.put("position", position);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("position")) {
        // Unboxes the stored Integer before putInt. The key is always present, so the cast never
        // sees null.
        int position = (int) arguments.get("position");
        __outBundle.putInt("position", position);
      }
      return __outBundle;
    }

    public int getPosition() {
      return (int) arguments.get("position");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      PaymentOverviewFragmentAction that = (PaymentOverviewFragmentAction) object;
      if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
        return false;
      }
      // Compares primitive ints after unboxing both sides.
      if (getPosition() != that.getPosition()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With position 0 the result is (31*1 + 0)*31 + A = 961 + A.
      result = 31 * result + getPosition();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavToPaymentOverviewFragment(actionId=" + getActionId() + "){"
          + "position=" + getPosition()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.navToPaymentOverviewFragment;
    }
  }

  /**
   * Directions to the server-down screen carrying a required title and message.
   */
  public static class ServerDownAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ServerDownAction(@NonNull String title, @NonNull String message) {
      // Failing here at construction means getArguments and the getters never encounter a null
      // title or message.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (message == null) {
        throw new IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("message", message);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        // Strings go into the bundle with putString unchanged; an empty string is accepted.
        __outBundle.putString("title", title);
      }
      if (arguments.containsKey("message")) {
        String message = (String) arguments.get("message");
        __outBundle.putString("message", message);
      }
      return __outBundle;
    }

    @NonNull
    public String getTitle() {
      // Returns the stored string reference, which construction guarantees is non-null.
      return (String) arguments.get("title");
    }

    @NonNull
    public String getMessage() {
      return (String) arguments.get("message");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ServerDownAction that = (ServerDownAction) object;
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      // String.equals compares text, so separately built directions with the same title and
      // message are equal.
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("message") != that.arguments.containsKey("message")) {
        return false;
      }
      if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines the title, the message and the action id in the same order as equals.
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavToServerDown(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", message=" + getMessage()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.navToServerDown;
    }
  }

  /**
   * Directions to the profile view carrying a required profile and an optional current profile.
   */
  public static class ViewProfileAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ViewProfileAction(@NonNull Profile profile, @Nullable Profile currentProfile) {
      // Only profile is validated. currentProfile is accepted as null.
      if (profile == null) {
        throw new IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profile", profile);
      // Stored even when null, so getArguments always writes a "currentProfile" key.
      this.arguments.put("currentProfile", currentProfile);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("profile")) {
        Profile profile = (Profile) arguments.get("profile");
        // A non-null profile takes the Parcelable branch only when Profile's declared type
        // implements Parcelable. Otherwise the Serializable branch is tried, and if that fails
        // too, the call throws.
        if (Parcelable.class.isAssignableFrom(Profile.class) || profile == null) {
          __outBundle.putParcelable("profile", (Parcelable) Parcelable.class.cast(profile));
        } else if (Serializable.class.isAssignableFrom(Profile.class)) {
          __outBundle.putSerializable("profile", (Serializable) Serializable.class.cast(profile));
        } else {
          throw new UnsupportedOperationException(Profile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("currentProfile")) {
        Profile currentProfile = (Profile) arguments.get("currentProfile");
        // When currentProfile is null, the null test routes it to putParcelable whatever Profile's
        // type is, so the destination sees the key with a null value.
        if (Parcelable.class.isAssignableFrom(Profile.class) || currentProfile == null) {
          __outBundle.putParcelable("currentProfile", (Parcelable) Parcelable.class.cast(currentProfile));
        } else if (Serializable.class.isAssignableFrom(Profile.class)) {
          __outBundle.putSerializable("currentProfile", (Serializable) Serializable.class.cast(currentProfile));
        } else {
          throw new UnsupportedOperationException(Profile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @NonNull
    public Profile getProfile() {
      // Returns the stored reference, which the constructor guarantees is non-null.
      return (Profile) arguments.get("profile");
    }

    @Nullable
    public Profile getCurrentProfile() {
      return (Profile) arguments.get("currentProfile");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ViewProfileAction that = (ViewProfileAction) object;
      if (arguments.containsKey("profile") != that.arguments.containsKey("profile")) {
        return false;
      }
      if (getProfile() != null ? !getProfile().equals(that.getProfile()) : that.getProfile() != null) {
        return false;
      }
      if (arguments.containsKey("currentProfile") != that.arguments.containsKey("currentProfile")) {
        return false;
      }
      // A null current profile equals only another null current profile.
      if (getCurrentProfile() != null ? !getCurrentProfile().equals(that.getCurrentProfile()) : that.getCurrentProfile() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getProfile() != null ? getProfile().hashCode() : 0);
      // A null current profile contributes 0 to the hash.
      result = 31 * result + (getCurrentProfile() != null ? getCurrentProfile().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavToViewProfile(actionId=" + getActionId() + "){"
          + "profile=" + getProfile()
          + ", currentProfile=" + getCurrentProfile()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.navToViewProfile;
    }
  }

  /**
   * Directions to the report dialog carrying one required profile.
   */
  public static class ReportProfileDialogAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ReportProfileDialogAction(@NonNull Profile profile) {
      // A null profile is rejected before the map is touched, so the map never holds a null for
      // this key.
      if (profile == null) {
        throw new IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("profile", profile);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("profile")) {
        Profile profile = (Profile) arguments.get("profile");
        // The same declared-type test applies here. Since construction rejects null, the null part
        // of the condition never decides the branch.
        if (Parcelable.class.isAssignableFrom(Profile.class) || profile == null) {
          __outBundle.putParcelable("profile", (Parcelable) Parcelable.class.cast(profile));
        } else if (Serializable.class.isAssignableFrom(Profile.class)) {
          __outBundle.putSerializable("profile", (Serializable) Serializable.class.cast(profile));
        } else {
          throw new UnsupportedOperationException(Profile.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @NonNull
    public Profile getProfile() {
      return (Profile) arguments.get("profile");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ReportProfileDialogAction that = (ReportProfileDialogAction) object;
      if (arguments.containsKey("profile") != that.arguments.containsKey("profile")) {
        return false;
      }
      // Delegates to Profile.equals, so profile equality follows whatever that class defines.
      if (getProfile() != null ? !getProfile().equals(that.getProfile()) : that.getProfile() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With a profile hash of h the result is (31 + h)*31 + A.
      result = 31 * result + (getProfile() != null ? getProfile().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavToReportProfileDialog(actionId=" + getActionId() + "){"
          + "profile=" + getProfile()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.navToReportProfileDialog;
    }
  }

  /**
   * Directions to the sign-up help screen carrying one required SignUpHelp value.
   */
  public static class SignUpHelpAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private SignUpHelpAction(@NonNull SignUpHelp signUpHelp) {
      // Rejecting null here means the @NonNull getter below never returns null.
      if (signUpHelp == null) {
        throw new IllegalArgumentException("Argument \"signUpHelp\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("signUpHelp", signUpHelp);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("signUpHelp")) {
        SignUpHelp signUpHelp = (SignUpHelp) arguments.get("signUpHelp");
        // The test runs against SignUpHelp's declared type. If it is neither Parcelable nor
        // Serializable, every getArguments call throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(SignUpHelp.class) || signUpHelp == null) {
          __outBundle.putParcelable("signUpHelp", (Parcelable) Parcelable.class.cast(signUpHelp));
        } else if (Serializable.class.isAssignableFrom(SignUpHelp.class)) {
          __outBundle.putSerializable("signUpHelp", (Serializable) Serializable.class.cast(signUpHelp));
        } else {
          throw new UnsupportedOperationException(SignUpHelp.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @NonNull
    public SignUpHelp getSignUpHelp() {
      return (SignUpHelp) arguments.get("signUpHelp");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      SignUpHelpAction that = (SignUpHelpAction) object;
      if (arguments.containsKey("signUpHelp") != that.arguments.containsKey("signUpHelp")) {
        return false;
      }
      // Equality of the carried value comes from SignUpHelp.equals.
      if (getSignUpHelp() != null ? !getSignUpHelp().equals(that.getSignUpHelp()) : that.getSignUpHelp() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getSignUpHelp() != null ? getSignUpHelp().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The value prints through SignUpHelp.toString.
      return "NavToSignUpHelp(actionId=" + getActionId() + "){"
          + "signUpHelp=" + getSignUpHelp()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.navToSignUpHelp;
    }
  }

  /**
   * Directions to the rules screen carrying a readOnly flag.
   */
  public static class RulesFragmentAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private RulesFragmentAction(boolean readOnly) {
      // Autoboxes the boolean into a Boolean, the only map entry this class holds.
      this.arguments.put("readOnly", readOnly);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("readOnly")) {
        // Unboxes the stored Boolean before putBoolean.
        boolean readOnly = (boolean) arguments.get("readOnly");
        __outBundle.putBoolean("readOnly", readOnly);
      }
      return __outBundle;
    }

    public boolean getReadOnly() {
      // The key is always present after construction, so unboxing cannot meet null.
      return (boolean) arguments.get("readOnly");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      RulesFragmentAction that = (RulesFragmentAction) object;
      if (arguments.containsKey("readOnly") != that.arguments.containsKey("readOnly")) {
        return false;
      }
      // Compares primitive booleans after unboxing both sides.
      if (getReadOnly() != that.getReadOnly()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // readOnly true gives (31 + 1)*31 + A = 992 + A; false gives 961 + A, so the two cases hash
      // differently.
      result = 31 * result + (getReadOnly() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces text such as NavToRulesFragment(actionId=<id>){readOnly=true}.
      return "NavToRulesFragment(actionId=" + getActionId() + "){"
          + "readOnly=" + getReadOnly()
          + "}";
    }

    @Override
    public int getActionId() {
      // The constant that identifies this action to the navigation controller, also used by equals
      // and hashCode.
      return R.id.navToRulesFragment;
    }
  }
}
