/*
 * Shows one page of up to nine group tiles for a hub and lets a tap arm or disarm that single
 * group. getInstance packs hubId and page into the arguments, and onViewCreated looks up the nine
 * slot views, reads those arguments and calls update. update hides every slot, loads the hub's
 * groups sorted by objectId and hands them to bindGroups. bindGroups fills the slots that fall on
 * this page and records each slot's group id in groupId1..groupId9, which onClick reads back, so a
 * tap acts on the group last bound to that slot. The layout and icon variants depend on screen
 * size, density and the container height, which is saved across recreation.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrovik.App;
import com.jalrovik.pro.R;
import com.jalrovik.realm.model.AXGroup;
import com.jalrovik.ui.base.BaseFragment;
import com.jalrovik.utils.AndroidUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import io.codetail.widget.RevealFrameLayout;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;

public class GroupPageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Zero-based page number taken from the "page" argument. bindGroups maps it to enabled-group
     * positions page*9 to page*9+8, and only the values 0 to 5 match any slot.
     */
    public int page;

    public Activity mActivity;

    /**
     * Read once when the fragment is constructed. Density and width together choose between the
     * normal and "_m" state icons and among the layouts in onCreateView.
     */
    public final int dpi = AndroidUtils.getDpi();

    public final int DISPLAY_WIDTH = AndroidUtils.getDisplayWidth();

    /**
     * Object id of the group bound to each slot, written by bindGroups and read by onClick. update
     * never resets these, so a slot that is not bound keeps 0 or the id from an earlier pass.
     */
    public int
            groupId1,
            groupId2,
            groupId3,
            groupId4,
            groupId5,
            groupId6,
            groupId7,
            groupId8,
            groupId9;

    /**
     * Tappable container of each slot. Its visibility marks whether the slot holds a group, and a
     * click on it starts the pulse and the arm toggle.
     */
    public RevealFrameLayout
            revealLayout1,
            revealLayout2,
            revealLayout3,
            revealLayout4,
            revealLayout5,
            revealLayout6,
            revealLayout7,
            revealLayout8,
            revealLayout9;

    public ImageView
            groupImage1, groupImage2, groupImage3, groupImage4, groupImage5,
            groupImage6, groupImage7, groupImage8, groupImage9;

    /**
     * Overlay over each group image, handed to setTwoStageArmingState whenever the slot's state
     * icon is refreshed.
     */
    public ImageView
            groupImageOverlay1, groupImageOverlay2, groupImageOverlay3, groupImageOverlay4, groupImageOverlay5,
            groupImageOverlay6, groupImageOverlay7, groupImageOverlay8, groupImageOverlay9;

    public ImageView
            groupState1,
            groupState2,
            groupState3,
            groupState4,
            groupState5,
            groupState6,
            groupState7,
            groupState8,
            groupState9;

    public TextView
            groupName1,
            groupName2,
            groupName3,
            groupName4,
            groupName5,
            groupName6,
            groupName7,
            groupName8,
            groupName9;

    /**
     * Container height in dp that picks the layout. It is saved in onSaveInstanceState so a
     * recreated fragment reuses the same value instead of measuring again.
     */
    public float containerHeightDp = 0f;

    /** The hub's groups: a change of them (a new name, a state) redraws the tiles. */
    private RealmResults<AXGroup> groups;
    private final RealmChangeListener<RealmResults<AXGroup>> groupsListener = results -> update();

    /**
     * Stores hubId and page in the argument bundle. The fragment only applies them in
     * onViewCreated, just before its first update.
     */
    public static GroupPageFragment getInstance(int hubId, int groupPage) {
        GroupPageFragment fragment = new GroupPageFragment();
        Bundle args = new Bundle();
        args.putInt("hubId", hubId);
        args.putInt("page", groupPage);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Looks up the group by hub and object id and sends a selective command for that one group. It
     * disarms when state is 1 or the two-stage status is 1, 2 or 3, and arms in every other case.
     * For example, state 0 with status 0 sends SELECTIVE_ARM, while state 0 with status 2 sends
     * SELECTIVE_DISARM.
     */
    public final void toggleSelectiveArm(int groupId) {
        AXGroup group = App.getRealm().where(AXGroup.class).equalTo("hubIdBound", hubId).equalTo("objectId", groupId).findFirst();

        final byte twoStageArmingState = group.getTwoStageArmingStatus();
        ArrayList<Integer> groupIds = new ArrayList<>();
        groupIds.add(groupId);

        if ((group.getState() == 1) || twoStageArmingState == 1 || twoStageArmingState == 2 || twoStageArmingState == 3) {
            sendArmCommand(hubId, ArmingController.ArmMode.SELECTIVE_DISARM, 12345, groupIds, false);
        } else {
            sendArmCommand(hubId, ArmingController.ArmMode.SELECTIVE_ARM, 12345, groupIds, false);
        }
    }

    public final void setLabelText(TextView label, String groupName) {
        label.setText(groupName);
    }

    // Page p fills its nine slots with the enabled groups p*9 .. p*9+8, then stops.
    public final void bindGroups(int page, RealmResults<AXGroup> groups) {
        // Only enabled, valid groups are counted, so starting at -1 makes the first enabled group
        // index 0. For example, on page 1 with 12 enabled groups, indices 9, 10 and 11 fill slots
        // 1 to 3, and slots 4 to 9 stay hidden from update.
        int groupIndex = -1;

        for (int i = 0; i < groups.size(); i++) {
            AXGroup group = groups.get(i);

            // Null or no longer valid objects are skipped before they are counted and before the
            // stop check below.
            if (group == null || !group.isValid()) {
                Log.e("Group null or invalid");
                continue;
            }

            // Disabled groups are logged and leave groupIndex unchanged, so they take no slot
            // position.
            if (group.isEnable()) {

                groupIndex++;

                // Slot n on page p takes groupIndex p*9 + n - 1; for page 2, slot 1 takes index
                // 18. A page above 5 matches no branch, so all of its slots stay hidden.
                if ((page == 0 && groupIndex == 0) ||
                        (page == 1 && groupIndex == 9) ||
                        (page == 2 && groupIndex == 18) ||
                        (page == 3 && groupIndex == 27) ||
                        (page == 4 && groupIndex == 36) ||
                        (page == 5 && groupIndex == 45)) {
                    // Every branch does the same steps for its slot: it remembers the id for
                    // onClick, sets the image, shows the slot, sets the name, then refreshes the
                    // state icon and overlay.
                    groupId1 = group.getObjectId();
                    setImageForGroup(groupImage1, group.getImageUrl());
                    setSlotVisible(revealLayout1, true);
                    setLabelText(groupName1, group.getGroupName());
                    updateStateIcon(groupState1, groupImageOverlay1, group.getState(), group.getTwoStageArmingStatus());

                } else if ((page == 0 && groupIndex == 1) ||
                        (page == 1 && groupIndex == 10) ||
                        (page == 2 && groupIndex == 19) ||
                        (page == 3 && groupIndex == 28) ||
                        (page == 4 && groupIndex == 37) ||
                        (page == 5 && groupIndex == 46)) {
                    groupId2 = group.getObjectId();
                    setImageForGroup(groupImage2, group.getImageUrl());
                    setSlotVisible(revealLayout2, true);
                    setLabelText(groupName2, group.getGroupName());
                    updateStateIcon(groupState2, groupImageOverlay2, group.getState(), group.getTwoStageArmingStatus());

                } else if ((page == 0 && groupIndex == 2) ||
                        (page == 1 && groupIndex == 11) ||
                        (page == 2 && groupIndex == 20) ||
                        (page == 3 && groupIndex == 29) ||
                        (page == 4 && groupIndex == 38) ||
                        (page == 5 && groupIndex == 47)) {
                    groupId3 = group.getObjectId();
                    setImageForGroup(groupImage3, group.getImageUrl());
                    setSlotVisible(revealLayout3, true);
                    setLabelText(groupName3, group.getGroupName());
                    updateStateIcon(groupState3, groupImageOverlay3, group.getState(), group.getTwoStageArmingStatus());

                } else if ((page == 0 && groupIndex == 3) ||
                        (page == 1 && groupIndex == 12) ||
                        (page == 2 && groupIndex == 21) ||
                        (page == 3 && groupIndex == 30) ||
                        (page == 4 && groupIndex == 39) ||
                        (page == 5 && groupIndex == 48)) {
                    groupId4 = group.getObjectId();
                    setImageForGroup(groupImage4, group.getImageUrl());
                    setSlotVisible(revealLayout4, true);
                    setLabelText(groupName4, group.getGroupName());
                    updateStateIcon(groupState4, groupImageOverlay4, group.getState(), group.getTwoStageArmingStatus());

                } else if ((page == 0 && groupIndex == 4) ||
                        (page == 1 && groupIndex == 13) ||
                        (page == 2 && groupIndex == 22) ||
                        (page == 3 && groupIndex == 31) ||
                        (page == 4 && groupIndex == 40) ||
                        (page == 5 && groupIndex == 49)) {
                    groupId5 = group.getObjectId();
                    setImageForGroup(groupImage5, group.getImageUrl());
                    setSlotVisible(revealLayout5, true);
                    setLabelText(groupName5, group.getGroupName());
                    updateStateIcon(groupState5, groupImageOverlay5, group.getState(), group.getTwoStageArmingStatus());

                } else if ((page == 0 && groupIndex == 5) ||
                        (page == 1 && groupIndex == 14) ||
                        (page == 2 && groupIndex == 23) ||
                        (page == 3 && groupIndex == 32) ||
                        (page == 4 && groupIndex == 41) ||
                        (page == 5 && groupIndex == 50)) {
                    groupId6 = group.getObjectId();
                    setImageForGroup(groupImage6, group.getImageUrl());
                    setSlotVisible(revealLayout6, true);
                    setLabelText(groupName6, group.getGroupName());
                    updateStateIcon(groupState6, groupImageOverlay6, group.getState(), group.getTwoStageArmingStatus());

                } else if ((page == 0 && groupIndex == 6) ||
                        (page == 1 && groupIndex == 15) ||
                        (page == 2 && groupIndex == 24) ||
                        (page == 3 && groupIndex == 33) ||
                        (page == 4 && groupIndex == 42) ||
                        (page == 5 && groupIndex == 51)) {
                    groupId7 = group.getObjectId();
                    setImageForGroup(groupImage7, group.getImageUrl());
                    setSlotVisible(revealLayout7, true);
                    setLabelText(groupName7, group.getGroupName());
                    updateStateIcon(groupState7, groupImageOverlay7, group.getState(), group.getTwoStageArmingStatus());

                } else if ((page == 0 && groupIndex == 7) ||
                        (page == 1 && groupIndex == 16) ||
                        (page == 2 && groupIndex == 25) ||
                        (page == 3 && groupIndex == 34) ||
                        (page == 4 && groupIndex == 43) ||
                        (page == 5 && groupIndex == 52)) {
                    groupId8 = group.getObjectId();
                    setImageForGroup(groupImage8, group.getImageUrl());
                    setSlotVisible(revealLayout8, true);
                    setLabelText(groupName8, group.getGroupName());
                    updateStateIcon(groupState8, groupImageOverlay8, group.getState(), group.getTwoStageArmingStatus());

                } else if ((page == 0 && groupIndex == 8) ||
                        (page == 1 && groupIndex == 17) ||
                        (page == 2 && groupIndex == 26) ||
                        (page == 3 && groupIndex == 35) ||
                        (page == 4 && groupIndex == 44) ||
                        (page == 5 && groupIndex == 53)) {
                    groupId9 = group.getObjectId();
                    setImageForGroup(groupImage9, group.getImageUrl());
                    setSlotVisible(revealLayout9, true);
                    setLabelText(groupName9, group.getGroupName());
                    updateStateIcon(groupState9, groupImageOverlay9, group.getState(), group.getTwoStageArmingStatus());
                }

                Log.d("%d group updated", group.getObjectId());
            } else {
                Log.d("%d group ignored", group.getObjectId());
            }

            // Ends the walk once the page's ninth slot is filled, so groups for later pages are
            // never visited. With fewer groups the loop simply runs to the end of the results.
            if ((page == 0 && groupIndex == 8) ||
                    (page == 1 && groupIndex == 17) ||
                    (page == 2 && groupIndex == 26) ||
                    (page == 3 && groupIndex == 35) ||
                    (page == 4 && groupIndex == 44) ||
                    (page == 5 && groupIndex == 53)) {
                break;
            }
        }
    }

    /**
     * State 1 gets the armed icon and any other value the disarmed one. The "_m" variant is used
     * when dpi is at least 480 and DISPLAY_WIDTH at least 1440; for example, 480 dpi at 1440 wide
     * gives ic_hubstate_armed_m. The overlay is then updated from the same state and two-stage
     * status.
     */
    public final void updateStateIcon(ImageView stateIcon, ImageView groupImageOverlay, int state, byte twoStageArmingState) {
        if (state == 1) {
            stateIcon.setImageResource(dpi >= 480 && DISPLAY_WIDTH >= 1440 ? R.drawable.ic_hubstate_armed_m : R.drawable.ic_hubstate_armed);
        } else {
            stateIcon.setImageResource(dpi >= 480 && DISPLAY_WIDTH >= 1440 ? R.drawable.ic_hubstate_disarmed_m : R.drawable.ic_hubstate_disarmed);
        }
        setTwoStageArmingState(groupImageOverlay, state, twoStageArmingState);
    }

    /**
     * Hidden slots use INVISIBLE rather than GONE, so they keep their place in the layout and the
     * bound tiles do not shift.
     */
    public final void setSlotVisible(RevealFrameLayout revealFrameLayout, boolean visibleSlot) {
        revealFrameLayout.setVisibility(visibleSlot ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onClick(View v) {
        int groupId;
        // Pulses the tapped tile for 300 ms and toggles the group stored for that slot. A click
        // from any other view returns before a command is sent.
        switch (v.getId()) {
            case R.id.revealFrameLayout1:
                YoYo.with(Techniques.Pulse).duration(300).playOn(revealLayout1);
                groupId = groupId1;
                break;
            case R.id.revealFrameLayout2:
                YoYo.with(Techniques.Pulse).duration(300).playOn(revealLayout2);
                groupId = groupId2;
                break;
            case R.id.revealFrameLayout3:
                YoYo.with(Techniques.Pulse).duration(300).playOn(revealLayout3);
                groupId = groupId3;
                break;
            case R.id.revealFrameLayout4:
                YoYo.with(Techniques.Pulse).duration(300).playOn(revealLayout4);
                groupId = groupId4;
                break;
            case R.id.revealFrameLayout5:
                YoYo.with(Techniques.Pulse).duration(300).playOn(revealLayout5);
                groupId = groupId5;
                break;
            case R.id.revealFrameLayout6:
                YoYo.with(Techniques.Pulse).duration(300).playOn(revealLayout6);
                groupId = groupId6;
                break;
            case R.id.revealFrameLayout7:
                YoYo.with(Techniques.Pulse).duration(300).playOn(revealLayout7);
                groupId = groupId7;
                break;
            case R.id.revealFrameLayout8:
                YoYo.with(Techniques.Pulse).duration(300).playOn(revealLayout8);
                groupId = groupId8;
                break;
            case R.id.revealFrameLayout9:
                YoYo.with(Techniques.Pulse).duration(300).playOn(revealLayout9);
                groupId = groupId9;
                break;
            default:
                return;
        }
        toggleSelectiveArm(groupId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A restored fragment reuses the saved height. Otherwise the container's measured height
        // is converted to dp, and a null container gives 0. A container not yet measured also
        // reports 0 pixels here.
        containerHeightDp = savedInstanceState == null
                ? container == null ? 0f : AndroidUtils.convertPixelsToDp(container.getMeasuredHeight(), container.getContext())
                : savedInstanceState.getFloat("containerHeightDp");
        // The first matching rule wins. A screen of exactly 5.5 inches uses the default small
        // layout; otherwise a height under 320 dp, including the 0 above, uses small_160; then 240
        // dpi at width 480 uses small_240; then the high-density threshold from updateStateIcon
        // uses small_480. For example, 400 dp, 480 dpi, width 1440 and 6.0 inches give small_480.
        if (AndroidUtils.getScreenInches() == 5.5) {
            return inflater.inflate(R.layout.fragment_group_page_small, container, false);
        } else if (containerHeightDp < 320) {
            return inflater.inflate(R.layout.fragment_group_page_small_160, container, false);
        } else if (dpi == 240 && DISPLAY_WIDTH == 480) {
            return inflater.inflate(R.layout.fragment_group_page_small_240, container, false);
        } else if (dpi >= 480 && DISPLAY_WIDTH >= 1440) {
            return inflater.inflate(R.layout.fragment_group_page_small_480, container, false);
        } else {
            return inflater.inflate(R.layout.fragment_group_page_small, container, false);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Persists the height that chose the layout, so recreation picks the same variant.
        outState.putFloat("containerHeightDp", containerHeightDp);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        revealLayout1 = view.findViewById(R.id.revealFrameLayout1);
        revealLayout2 = view.findViewById(R.id.revealFrameLayout2);
        revealLayout3 = view.findViewById(R.id.revealFrameLayout3);
        revealLayout4 = view.findViewById(R.id.revealFrameLayout4);
        revealLayout5 = view.findViewById(R.id.revealFrameLayout5);
        revealLayout6 = view.findViewById(R.id.revealFrameLayout6);
        revealLayout7 = view.findViewById(R.id.revealFrameLayout7);
        revealLayout8 = view.findViewById(R.id.revealFrameLayout8);
        revealLayout9 = view.findViewById(R.id.revealFrameLayout9);

        // All nine slots share this fragment as listener; onClick tells them apart by view id.
        revealLayout1.setOnClickListener(this);
        revealLayout2.setOnClickListener(this);
        revealLayout3.setOnClickListener(this);
        revealLayout4.setOnClickListener(this);
        revealLayout5.setOnClickListener(this);
        revealLayout6.setOnClickListener(this);
        revealLayout7.setOnClickListener(this);
        revealLayout8.setOnClickListener(this);
        revealLayout9.setOnClickListener(this);

        groupImage1 = view.findViewById(R.id.groupImage1);
        groupImage2 = view.findViewById(R.id.groupImage2);
        groupImage3 = view.findViewById(R.id.groupImage3);
        groupImage4 = view.findViewById(R.id.groupImage4);
        groupImage5 = view.findViewById(R.id.groupImage5);
        groupImage6 = view.findViewById(R.id.groupImage6);
        groupImage7 = view.findViewById(R.id.groupImage7);
        groupImage8 = view.findViewById(R.id.groupImage8);
        groupImage9 = view.findViewById(R.id.groupImage9);

        groupImageOverlay1 = view.findViewById(R.id.groupImageOverlay1);
        groupImageOverlay2 = view.findViewById(R.id.groupImageOverlay2);
        groupImageOverlay3 = view.findViewById(R.id.groupImageOverlay3);
        groupImageOverlay4 = view.findViewById(R.id.groupImageOverlay4);
        groupImageOverlay5 = view.findViewById(R.id.groupImageOverlay5);
        groupImageOverlay6 = view.findViewById(R.id.groupImageOverlay6);
        groupImageOverlay7 = view.findViewById(R.id.groupImageOverlay7);
        groupImageOverlay8 = view.findViewById(R.id.groupImageOverlay8);
        groupImageOverlay9 = view.findViewById(R.id.groupImageOverlay9);

        groupState1 = view.findViewById(R.id.groupState1);
        groupState2 = view.findViewById(R.id.groupState2);
        groupState3 = view.findViewById(R.id.groupState3);
        groupState4 = view.findViewById(R.id.groupState4);
        groupState5 = view.findViewById(R.id.groupState5);
        groupState6 = view.findViewById(R.id.groupState6);
        groupState7 = view.findViewById(R.id.groupState7);
        groupState8 = view.findViewById(R.id.groupState8);
        groupState9 = view.findViewById(R.id.groupState9);

        groupName1 = view.findViewById(R.id.groupName1);
        groupName2 = view.findViewById(R.id.groupName2);
        groupName3 = view.findViewById(R.id.groupName3);
        groupName4 = view.findViewById(R.id.groupName4);
        groupName5 = view.findViewById(R.id.groupName5);
        groupName6 = view.findViewById(R.id.groupName6);
        groupName7 = view.findViewById(R.id.groupName7);
        groupName8 = view.findViewById(R.id.groupName8);
        groupName9 = view.findViewById(R.id.groupName9);

        // Arguments are read after the views are bound but before update, because update queries
        // by hubId and binds by page. With no arguments, only an error is logged and both fields
        // keep whatever values they already had.
        Bundle arg = getArguments();
        if (arg != null) {
            hubId = arg.getInt("hubId");
            page = arg.getInt("page");
        } else {
            Log.e("Bundle is null");
        }

        groups = App.getRealm().where(AXGroup.class).equalTo("hubIdBound", hubId).findAll();
        groups.addChangeListener(groupsListener);
        update();
    }

    @Override
    public void onDestroyView() {
        groups.removeChangeListener(groupsListener);
        super.onDestroyView();
    }

    @Override
    public void update() {
        try {
            // Every slot is hidden first, so after this pass only the slots bindGroups fills are
            // visible. Any exception is printed and leaves the slots as far as they got.
            setSlotVisible(revealLayout1, false);
            setSlotVisible(revealLayout2, false);
            setSlotVisible(revealLayout3, false);
            setSlotVisible(revealLayout4, false);
            setSlotVisible(revealLayout5, false);
            setSlotVisible(revealLayout6, false);
            setSlotVisible(revealLayout7, false);
            setSlotVisible(revealLayout8, false);
            setSlotVisible(revealLayout9, false);

            // Sorting by objectId means a group's page and slot depend only on how many enabled
            // groups have lower ids.
            RealmResults<AXGroup> groups = App.getRealm().where(AXGroup.class).equalTo("hubIdBound", hubId).sort("objectId").findAll();

            if (groups == null || !groups.isValid()) {
                Log.e("Groups null or invalid");
                return;
            }

            Log.d("Updating group list");

            bindGroups(page, groups);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
