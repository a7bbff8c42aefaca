/*
 * The list of a hub's devices to pick for a group: a header row for each room, then a row with a
 * check box for each device of that room. getItems() answers the devices checked.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class GroupDevicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private ArrayList<Item> items;
    private final boolean singleChoice;
    private final Set<Integer> checked = new HashSet<>();

    /**
     * @param singleChoice checking a device unchecks the others
     * @param selectedDeviceId the device checked at first (0: none)
     */
    public GroupDevicesAdapter(Context context, ArrayList<Item> items, boolean singleChoice, int selectedDeviceId) {
        this.context = context;
        this.items = items;
        this.singleChoice = singleChoice;
        if (selectedDeviceId != 0) {
            checked.add(selectedDeviceId);
        }
    }

    public void update(ArrayList<Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /** The devices checked, in list order. */
    public ArrayList<DeviceItem> getItems() {
        ArrayList<DeviceItem> selected = new ArrayList<>();
        for (Item item : items) {
            if (item instanceof DeviceItem && checked.contains(((DeviceItem) item).deviceId)) {
                selected.add((DeviceItem) item);
            }
        }
        return selected;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = viewType == 0 ? new TextView(context) : new CheckBox(context);
        view.setPadding(32, 16, 32, 16);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        ((TextView) holder.itemView).setText(item.name);
        if (item instanceof DeviceItem) {
            CheckBox box = (CheckBox) holder.itemView;
            int deviceId = ((DeviceItem) item).deviceId;
            box.setOnCheckedChangeListener(null);
            box.setChecked(checked.contains(deviceId));
            box.setOnCheckedChangeListener((button, isChecked) -> {
                if (isChecked) {
                    if (singleChoice) {
                        checked.clear();
                    }
                    checked.add(deviceId);
                } else {
                    checked.remove(deviceId);
                }
                if (singleChoice) {
                    button.post(this::notifyDataSetChanged);
                }
            });
        }
    }

    /** A row: a room header (type 0) or a device (type 1). */
    public static class Item implements Serializable {
        String name;
        int sectionId;
        int type;

        public void setName(String name) {
            this.name = name;
        }

        public void setSectionId(int sectionId) {
            this.sectionId = sectionId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }
    }

    /** A device row, with what the group screens need to know of the device. */
    public static class DeviceItem extends Item {
        public int customAlarm;
        public int rawDeviceType;
        int roomId;
        int deviceId;
        int panelColor;
        byte deviceType;
        int deviceSubType;
        int deviceIndex;
        int deviceColor;
        boolean tamper;
        int hubFirmware;
        int hubId;
        int customAlarmS2;
        int mtrIndex;

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public void setPanelColor(int panelColor) {
            this.panelColor = panelColor;
        }

        public void setDeviceType(byte deviceType) {
            this.deviceType = deviceType;
        }

        public void setDeviceSubType(int deviceSubType) {
            this.deviceSubType = deviceSubType;
        }

        public void setDeviceIndex(int deviceIndex) {
            this.deviceIndex = deviceIndex;
        }

        public void setDeviceColor(int deviceColor) {
            this.deviceColor = deviceColor;
        }

        public void setTamper(boolean tamper) {
            this.tamper = tamper;
        }

        public void setHubFirmware(int hubFirmware) {
            this.hubFirmware = hubFirmware;
        }

        public void setHubId(int hubId) {
            this.hubId = hubId;
        }

        public void setCustomAlarmS2(int customAlarmS2) {
            this.customAlarmS2 = customAlarmS2;
        }

        public void setMtrIndex(int mtrIndex) {
            this.mtrIndex = mtrIndex;
        }
    }
}
