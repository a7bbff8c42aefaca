/*
 * Builds the zone-test control list for one device from a ZoneTestState.Data. The list holds a
 * status comment, a main start/stop button, three outlined per-sensor buttons for an
 * OutdoorDevice, and a separate antimasking button for devices that support it. buildModels stores
 * the incoming data in currentData first, and every helper and button builder reads that field, so
 * none of them may run before buildModels has stored it. Button clicks never start or stop a test
 * directly. They go through resolveClickAction, which calls onStartTestClicked with a SensorType
 * when the device's testing state is ready and calls onStopTestClicked otherwise.
 */
package com.jalrovik.devices.presentation.commons.zonetest.epoxy;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jalrovik.athenadesign.epoxy.BaseTypedEpoxyController;
import com.jalrovik.athenadesign.epoxy.comment.CommentModel_;
import com.jalrovik.athenadesign.epoxy.comment.CommentStatus;
import com.jalrovik.pro.R;

import com.jalrovik.athenadesign.epoxy.buttons.ButtonModelBuilder;
import com.jalrovik.athenadesign.epoxy.buttons.ButtonModels;
import unnamed.Device;
import unnamed.DeviceInfo;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OnButtonClickListener;
import unnamed.OutdoorDevice;
import unnamed.SensorType;
import unnamed.SpacingBuilder;
import kotlin.Unit;
import unnamed.ZoneTestState;
import unnamed.ZoneTestTextResolver;
import unnamed.ZoneTestUtils;
import unnamed.ZoneTestingState;

@StabilityInferred(parameters = 0)
public final class ZoneTestButtonsController extends BaseTypedEpoxyController<ZoneTestState.Data> {
    public static final int $stable = 8;
    /**
     * Latest data passed to buildModels, replaced on every build. The private helpers and the
     * button lambdas read this field instead of taking the data as a parameter, so they always see
     * whatever was stored last.
     */
    private ZoneTestState.Data currentData;
    /**
     * Receives the sensor type to test. The main button passes FULL or COMMON; the per-sensor
     * buttons pass UPPER, LOWER, ANTIMASKING_OUTDOOR or ANTIBMASKING_CURTAIN. It is
     * package-private, not private, so the nested click handlers read it directly.
     */
    final Function1<SensorType, Unit> onStartTestClicked;
    /**
     * Called from resolveClickAction for every click, on any button, made while the device's
     * testing state is not ready.
     */
    private final Function0<Unit> onStopTestClicked;

    public ZoneTestButtonsController(Function1<? super SensorType, Unit> onStartTestClicked, Function0<Unit> onStopTestClicked) {
        super(null, null, 3, null);
        Intrinsics.checkNotNullParameter(onStartTestClicked, "onStartTestClicked");
        Intrinsics.checkNotNullParameter(onStopTestClicked, "onStopTestClicked");
        // The parameter accepts any supertype of SensorType, so narrowing it to
        // Function1<SensorType, Unit> is sound: the callback is only ever invoked with SensorType
        // values.
        this.onStartTestClicked = (Function1<SensorType, Unit>) onStartTestClicked;
        this.onStopTestClicked = onStopTestClicked;
    }

    /**
     * Decides whether the main button is enabled. ZONE_STOPPING always disables it. Otherwise it
     * is disabled only when a test is executing while getNotAllTheSensorsRun() is true, which is a
     * single-sensor run on this device. For example, a state for which zoneTestExecuting is true
     * with notAllTheSensorsRun true gives false; the same state with notAllTheSensorsRun false
     * gives true, so the main button stays clickable.
     */
    private final boolean allTheSensorsButtonEnabled(ZoneTestingState zoneTestingState) {
        if (zoneTestingState != ZoneTestingState.ZONE_STOPPING) {
            ZoneTestState.Data data = this.currentData;
            if (data == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentData");
                data = null;
            }
            if (data.getNotAllTheSensorsRun() && ZoneTestUtils.zoneTestExecuting(zoneTestingState)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Picks the main button label. If showStart is false the label is stop for every device. If
     * showStart is true, an OutdoorDevice gets start_full_test and any other device gets start.
     * This matches the FULL versus COMMON type sent on click.
     */
    private final int resolveButtonTextPropRes(boolean showStart, Device device) {
        int start = device instanceof OutdoorDevice ? R.string.start_full_test : R.string.start;
        return !showStart ? R.string.stop : start;
    }

    /**
     * Shared click dispatcher for all buttons. The testing state is read when the click happens,
     * from the device object captured during the build. If zoneTestReady says the state is ready,
     * the button-specific start action runs; any other state turns the click into a stop request.
     */
    final void resolveClickAction(ZoneTestingState zoneTestingState, Function0<Unit> action) {
        if (ZoneTestUtils.zoneTestReady(zoneTestingState)) {
            action.invoke();
        } else {
            this.onStopTestClicked.invoke();
        }
    }

    /**
     * Enables a per-sensor button in two cases. The first is whenever the zone test is ready. The
     * second is when this button's sensor type is the current one and the state is not
     * ZONE_STOPPING, which keeps the running sensor's button clickable so it can stop the test. A
     * missing device or missing state counts as STOP. Example: UPPER is current and the state is
     * not ready and not stopping, so UPPER is enabled and LOWER is disabled.
     */
    private final boolean resolveEnableationForSensorType(ZoneTestState.Data data, SensorType sensorType) {
        DeviceInfo device = data.getDevice();
        ZoneTestingState zoneTestingState = null;
        if (device != null) {
            zoneTestingState = device.getTestingState();
        }
        if (zoneTestingState == null) {
            zoneTestingState = ZoneTestingState.STOP;
        }
        return ZoneTestUtils.zoneTestReady(zoneTestingState) || (data.getCurrentSensorsType() == sensorType && zoneTestingState != ZoneTestingState.ZONE_STOPPING);
    }

    /**
     * True only when the device and its testing state are both present, zoneTestInProgress accepts
     * that state, and the current sensor type equals the one asked about. The per-sensor buttons
     * use this to switch their label to stop.
     */
    private final boolean sensorInProgress(SensorType sensorType) {
        ZoneTestState.Data data = this.currentData;
        ZoneTestState.Data result = null;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentData");
            data = null;
        }
        DeviceInfo device = data.getDevice();
        boolean inProgress = false;
        ZoneTestingState testingState;
        if (device != null && (testingState = device.getTestingState()) != null && ZoneTestUtils.zoneTestInProgress(testingState)) {
            inProgress = true;
        }
        // The current sensor type is compared only once a test is known to be in progress. Without
        // a running test, a leftover sensor type would not turn a button into stop.
        if (inProgress) {
            ZoneTestState.Data latestData = this.currentData;
            if (latestData == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentData");
            } else {
                result = latestData;
            }
            return result.getCurrentSensorsType() == sensorType;
        }
        return false;
    }

    @Override
    public void buildModels(ZoneTestState.Data data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.currentData = data;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentData");
            data = null;
        }
        final Device device = data.getDevice();
        // With no device the controller adds no models, so the list renders empty.
        if (device == null) {
            return;
        }
        // Status text added first so it sits above all buttons. Its label resource is resolved
        // from the testing state, the current sensor type and the device together.
        CommentModel_ statusModel = new CommentModel_();
        statusModel.id("zone test status description");
        ZoneTestingState testingState = device.getTestingState();
        ZoneTestState.Data currentData = this.currentData;
        if (currentData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentData");
            currentData = null;
        }
        statusModel.label(ZoneTestTextResolver.toReadableZoneTestTextRes(testingState, currentData.getCurrentSensorsType(), device));
        statusModel.status(new CommentStatus.Neutral(true, 0, 2, null));
        add(statusModel);
        // Main button, present for every device. Its enabled flag, label and click action depend
        // on the testing state and on whether all sensors are being run.
        ButtonModels.buttonContained(this, new Function1<ButtonModelBuilder, Unit>() {
            @Override
            public Unit invoke(ButtonModelBuilder buttonBuilder) {
                configure(buttonBuilder);
                return Unit.INSTANCE;
            }

            public final void configure(ButtonModelBuilder buttonContained) {
                boolean showStart;
                Intrinsics.checkNotNullParameter(buttonContained, "$this$buttonContained");
                buttonContained.id("start test");
                buttonContained.itemEnabled(ZoneTestButtonsController.this.allTheSensorsButtonEnabled(device.getTestingState()));
                ZoneTestButtonsController zoneTestButtonsController = ZoneTestButtonsController.this;
                // Label choice when the state is not ready. If getNotAllTheSensorsRun() is false,
                // a whole-device test is running and the button shows stop. If it is true, only
                // one sensor is running and the button keeps its start label; during an executing
                // state allTheSensorsButtonEnabled then disables it. When the state is ready, the
                // label is always start.
                if (!ZoneTestUtils.zoneTestReady(device.getTestingState())) {
                    ZoneTestState.Data currentData = ZoneTestButtonsController.this.currentData;
                    if (currentData == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentData");
                        currentData = null;
                    }
                    if (!currentData.getNotAllTheSensorsRun()) {
                        showStart = false;
                    } else {
                        showStart = true;
                    }
                } else {
                    showStart = true;
                }
                buttonContained.buttonTextRes(zoneTestButtonsController.resolveButtonTextPropRes(showStart, device));
                buttonContained.onClicked(new OnButtonClickListener(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        onClick();
                        return Unit.INSTANCE;
                    }

                    public final void onClick() {
                        // Clicking while the state is not ready stops the test, which matches the
                        // stop label. Clicking while ready starts a test of the type chosen below.
                        ZoneTestButtonsController.this.resolveClickAction(device.getTestingState(), new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                startTest();
                                return Unit.INSTANCE;
                            }

                            public final void startTest() {
                                Function1<SensorType, Unit> callback;
                                SensorType sensorType;
                                callback = ZoneTestButtonsController.this.onStartTestClicked;
                                // An OutdoorDevice starts a FULL test, covering all its sensors;
                                // any other device starts a COMMON test.
                                if (device instanceof OutdoorDevice) {
                                    sensorType = SensorType.FULL;
                                } else {
                                    sensorType = SensorType.COMMON;
                                }
                                callback.invoke(sensorType);
                            }
                        });
                    }
                }));
                // Every button in this list gets the same dp4 top and bottom spacing.
                SpacingBuilder spacingBuilder = new SpacingBuilder();
                spacingBuilder.setTop(R.dimen.dp4);
                spacingBuilder.setBottom(R.dimen.dp4);
                buttonContained.spacing(spacingBuilder.build());
            }
        });
        // An outdoor device gets one outlined button per sensor: upper, lower and outdoor
        // antimasking. Each one reads stop while its own sensor is in progress and is enabled
        // through resolveEnableationForSensorType. A click starts that sensor's test or stops the
        // current one.
        if (device instanceof OutdoorDevice) {
            ButtonModels.buttonOutlined(this, new Function1<ButtonModelBuilder, Unit>() {
                @Override
                public Unit invoke(ButtonModelBuilder buttonBuilder) {
                    configure(buttonBuilder);
                    return Unit.INSTANCE;
                }

                public final void configure(ButtonModelBuilder buttonOutlined) {
                    Intrinsics.checkNotNullParameter(buttonOutlined, "$this$buttonOutlined");
                    buttonOutlined.id("outdoor upper option button");
                    // While UPPER is the running sensor, this button shows stop and, through
                    // resolveClickAction, stops the test.
                    buttonOutlined.buttonTextRes(ZoneTestButtonsController.this.sensorInProgress(SensorType.UPPER) ? R.string.stop : R.string.test_upper_sensor);
                    ZoneTestButtonsController zoneTestButtonsController = ZoneTestButtonsController.this;
                    ZoneTestState.Data currentData = zoneTestButtonsController.currentData;
                    if (currentData == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentData");
                        currentData = null;
                    }
                    buttonOutlined.itemEnabled(zoneTestButtonsController.resolveEnableationForSensorType(currentData, SensorType.UPPER));
                    buttonOutlined.onClicked(new OnButtonClickListener(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            onClick();
                            return Unit.INSTANCE;
                        }

                        public final void onClick() {
                            ZoneTestButtonsController.this.resolveClickAction(device.getTestingState(), new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    startTest();
                                    return Unit.INSTANCE;
                                }

                                public final void startTest() {
                                    ZoneTestButtonsController.this.onStartTestClicked.invoke(SensorType.UPPER);
                                }
                            });
                        }
                    }));
                    SpacingBuilder spacingBuilder = new SpacingBuilder();
                    spacingBuilder.setTop(R.dimen.dp4);
                    spacingBuilder.setBottom(R.dimen.dp4);
                    buttonOutlined.spacing(spacingBuilder.build());
                }
            });
            ButtonModels.buttonOutlined(this, new Function1<ButtonModelBuilder, Unit>() {
                @Override
                public Unit invoke(ButtonModelBuilder buttonBuilder) {
                    configure(buttonBuilder);
                    return Unit.INSTANCE;
                }

                public final void configure(ButtonModelBuilder buttonOutlined) {
                    Intrinsics.checkNotNullParameter(buttonOutlined, "$this$buttonOutlined");
                    buttonOutlined.id("outdoor bottom option button");
                    // Same pattern as the upper button, keyed to SensorType.LOWER.
                    buttonOutlined.buttonTextRes(ZoneTestButtonsController.this.sensorInProgress(SensorType.LOWER) ? R.string.stop : R.string.test_lower_sensor);
                    ZoneTestButtonsController zoneTestButtonsController = ZoneTestButtonsController.this;
                    ZoneTestState.Data currentData = zoneTestButtonsController.currentData;
                    if (currentData == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentData");
                        currentData = null;
                    }
                    buttonOutlined.itemEnabled(zoneTestButtonsController.resolveEnableationForSensorType(currentData, SensorType.LOWER));
                    buttonOutlined.onClicked(new OnButtonClickListener(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            onClick();
                            return Unit.INSTANCE;
                        }

                        public final void onClick() {
                            ZoneTestButtonsController.this.resolveClickAction(device.getTestingState(), new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    startTest();
                                    return Unit.INSTANCE;
                                }

                                public final void startTest() {
                                    ZoneTestButtonsController.this.onStartTestClicked.invoke(SensorType.LOWER);
                                }
                            });
                        }
                    }));
                    SpacingBuilder spacingBuilder = new SpacingBuilder();
                    spacingBuilder.setTop(R.dimen.dp4);
                    spacingBuilder.setBottom(R.dimen.dp4);
                    buttonOutlined.spacing(spacingBuilder.build());
                }
            });
            ButtonModels.buttonOutlined(this, new Function1<ButtonModelBuilder, Unit>() {
                @Override
                public Unit invoke(ButtonModelBuilder buttonBuilder) {
                    configure(buttonBuilder);
                    return Unit.INSTANCE;
                }

                public final void configure(ButtonModelBuilder buttonOutlined) {
                    Intrinsics.checkNotNullParameter(buttonOutlined, "$this$buttonOutlined");
                    buttonOutlined.id("outdoor antimasking option button");
                    // Same pattern, keyed to SensorType.ANTIMASKING_OUTDOOR.
                    buttonOutlined.buttonTextRes(ZoneTestButtonsController.this.sensorInProgress(SensorType.ANTIMASKING_OUTDOOR) ? R.string.stop : R.string.test_anti_masking);
                    ZoneTestButtonsController zoneTestButtonsController = ZoneTestButtonsController.this;
                    ZoneTestState.Data currentData = zoneTestButtonsController.currentData;
                    if (currentData == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentData");
                        currentData = null;
                    }
                    buttonOutlined.itemEnabled(zoneTestButtonsController.resolveEnableationForSensorType(currentData, SensorType.ANTIMASKING_OUTDOOR));
                    buttonOutlined.onClicked(new OnButtonClickListener(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            onClick();
                            return Unit.INSTANCE;
                        }

                        public final void onClick() {
                            ZoneTestButtonsController.this.resolveClickAction(device.getTestingState(), new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    startTest();
                                    return Unit.INSTANCE;
                                }

                                public final void startTest() {
                                    ZoneTestButtonsController.this.onStartTestClicked.invoke(SensorType.ANTIMASKING_OUTDOOR);
                                }
                            });
                        }
                    }));
                    SpacingBuilder spacingBuilder = new SpacingBuilder();
                    spacingBuilder.setTop(R.dimen.dp4);
                    spacingBuilder.setBottom(R.dimen.dp4);
                    buttonOutlined.spacing(spacingBuilder.build());
                }
            });
        }
        // Added only when the device is an AntimaskingDevice and both availability flags are true.
        // A device failing either flag gets no antimasking button, and this check is independent
        // of the outdoor branch above.
        if (device instanceof Device.AntimaskingDevice && ((Device.AntimaskingDevice) device).isZoneTestAntimaskingAvailable() && ((Device.AntimaskingDevice) device).isAntimaskingAvailable()) {
            ButtonModels.buttonContained(this, new Function1<ButtonModelBuilder, Unit>() {
                @Override
                public Unit invoke(ButtonModelBuilder buttonBuilder) {
                    configure(buttonBuilder);
                    return Unit.INSTANCE;
                }

                public final void configure(ButtonModelBuilder buttonContained) {
                    Intrinsics.checkNotNullParameter(buttonContained, "$this$buttonContained");
                    buttonContained.id("outdoor antimasking option button");
                    // Tracks SensorType.ANTIBMASKING_CURTAIN for the label, the enabled flag and
                    // the start action. It uses the same stop-or-start pattern as the outdoor
                    // sensor buttons.
                    buttonContained.buttonTextRes(ZoneTestButtonsController.this.sensorInProgress(SensorType.ANTIBMASKING_CURTAIN) ? R.string.stop : R.string.test_anti_masking);
                    ZoneTestButtonsController zoneTestButtonsController = ZoneTestButtonsController.this;
                    ZoneTestState.Data currentData = zoneTestButtonsController.currentData;
                    if (currentData == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentData");
                        currentData = null;
                    }
                    buttonContained.itemEnabled(zoneTestButtonsController.resolveEnableationForSensorType(currentData, SensorType.ANTIBMASKING_CURTAIN));
                    buttonContained.onClicked(new OnButtonClickListener(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            onClick();
                            return Unit.INSTANCE;
                        }

                        public final void onClick() {
                            ZoneTestButtonsController.this.resolveClickAction(device.getTestingState(), new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    startTest();
                                    return Unit.INSTANCE;
                                }

                                public final void startTest() {
                                    ZoneTestButtonsController.this.onStartTestClicked.invoke(SensorType.ANTIBMASKING_CURTAIN);
                                }
                            });
                        }
                    }));
                    SpacingBuilder spacingBuilder = new SpacingBuilder();
                    spacingBuilder.setTop(R.dimen.dp4);
                    spacingBuilder.setBottom(R.dimen.dp4);
                    buttonContained.spacing(spacingBuilder.build());
                }
            });
        }
    }
}
