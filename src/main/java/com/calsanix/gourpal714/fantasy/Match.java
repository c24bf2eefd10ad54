/*
 * Defines one App Inventor screen with a horizontal arrangement, nine labels and a OneSignalPush
 * component; the four bold labels and the back button each open another screen. The constructor
 * builds ModuleMethod objects, and MatchFrame routes each one back to this class by its selector
 * number. $define drives start-up. First, run resets the form's state and, outside the REPL,
 * queues the form's properties, handlers, events and components in cons lists. $define then binds
 * the form under its own name, registers the events, binds globals, forces the queued promises,
 * creates every component, applies its property thunk and calls initialize. Inside the REPL, run
 * applies properties and adds components straight away instead.
 */
package com.calsanix.gourpal714.fantasy;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.OneSignalPush;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.DFloNum;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * The class for the form Match.  This class
 * contains the form's properties (including components),
 * and the general "glue" code that makes the Scheme module system
 * and the App Inventor infrastructure work together.
 */
public class Match extends Form implements Runnable {
  /**
   * Holds the running form instance. run clears it to null, and $define sets it to this only after
   * run returns, so it stays null while run is executing.
   */
  public static Match Match;

  // Procedures without a name, created in the constructor
  static ModuleMethod nullValueThunk = null;
  /**
   * Outside the REPL, run wraps this in a Promise on the form-do-after-creation list. $define
   * forces it before any component is created, so the form's app name and title are set first.
   */
  static ModuleMethod formInitThunk = null;
  /**
   * Each ReplThunk is handed to addComponentWithinRepl in REPL mode. Each InitThunk becomes the
   * fourth element of a component descriptor that $define applies. The constructor replaces all of
   * these static fields each time a Match is built.
   */
  static ModuleMethod horizontalArrangementReplThunk = null;
  static ModuleMethod horizontalArrangementInitThunk = null;
  static ModuleMethod label8ReplThunk = null;
  static ModuleMethod label8InitThunk = null;
  static ModuleMethod label1ReplThunk = null;
  static ModuleMethod label1InitThunk = null;
  static ModuleMethod label5ReplThunk = null;
  static ModuleMethod label5InitThunk = null;
  static ModuleMethod label2ReplThunk = null;
  static ModuleMethod label2InitThunk = null;
  static ModuleMethod label6ReplThunk = null;
  static ModuleMethod label6InitThunk = null;
  static ModuleMethod label3ReplThunk = null;
  static ModuleMethod label3InitThunk = null;
  static ModuleMethod label7ReplThunk = null;
  static ModuleMethod label7InitThunk = null;
  static ModuleMethod label4ReplThunk = null;
  static ModuleMethod label4InitThunk = null;
  static ModuleMethod label9ReplThunk = null;
  static ModuleMethod label9InitThunk = null;
  static ModuleMethod oneSignalPushReplThunk = null;
  static ModuleMethod oneSignalPushInitThunk = null;

  // Procedure names
  static final SimpleSymbol SYM_LOOKUP_HANDLER;
  /**
   * These symbols become the names of the ModuleMethod objects the constructor builds for the
   * form's helper procedures.
   */
  static final SimpleSymbol SYM_DISPATCH_EVENT;
  static final SimpleSymbol SYM_SEND_ERROR;
  static final SimpleSymbol SYM_ADD_TO_FORM_DO_AFTER_CREATION;
  static final SimpleSymbol SYM_ADD_TO_GLOBAL_VARS;
  static final SimpleSymbol SYM_ADD_TO_COMPONENTS;
  static final SimpleSymbol SYM_ADD_TO_EVENTS;
  static final SimpleSymbol SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT;
  static final SimpleSymbol SYM_IS_BOUND_IN_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_LOOKUP_IN_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_ADD_TO_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_ANDROID_LOG_FORM;

  // Form and global names
  static final SimpleSymbol SYM_MATCH;
  /**
   * processException passes this to GetNamedPart to reach the exception's getMessage method by
   * name.
   */
  static final SimpleSymbol SYM_GET_MESSAGE;
  /**
   * $define binds this global in the global-variable environment to the value nullValue returns.
   */
  static final SimpleSymbol SYM_THE_NULL_VALUE;

  // Coercion types
  static final SimpleSymbol TYPE_TEXT;
  /**
   * Coercion targets passed as the last argument of every setAndCoerceProperty$Ex call.
   */
  static final SimpleSymbol TYPE_BOOLEAN;
  static final SimpleSymbol TYPE_NUMBER;

  // Property names
  static final SimpleSymbol PROP_APP_NAME;
  static final SimpleSymbol PROP_TITLE;
  static final SimpleSymbol PROP_TITLE_VISIBLE;
  static final SimpleSymbol PROP_HEIGHT;
  static final SimpleSymbol PROP_WIDTH;
  static final SimpleSymbol PROP_BACKGROUND_COLOR;
  static final SimpleSymbol PROP_FONT_BOLD;
  static final SimpleSymbol PROP_FONT_SIZE;
  static final SimpleSymbol PROP_TEXT;
  static final SimpleSymbol PROP_TEXT_ALIGNMENT;
  static final SimpleSymbol PROP_APP_ID;

  // Event names and event handler names
  static final SimpleSymbol SYM_BACK_PRESSED;
  static final SimpleSymbol SYM_CLICK;
  static final SimpleSymbol SYM_MATCH_BACK_PRESSED;
  static final SimpleSymbol SYM_LABEL1_CLICK;
  static final SimpleSymbol SYM_LABEL2_CLICK;
  static final SimpleSymbol SYM_LABEL3_CLICK;
  static final SimpleSymbol SYM_LABEL4_CLICK;

  // Component names
  static final SimpleSymbol SYM_HORIZONTAL_ARRANGEMENT1;
  static final SimpleSymbol SYM_LABEL1;
  static final SimpleSymbol SYM_LABEL2;
  static final SimpleSymbol SYM_LABEL3;
  static final SimpleSymbol SYM_LABEL4;
  static final SimpleSymbol SYM_LABEL5;
  static final SimpleSymbol SYM_LABEL6;
  static final SimpleSymbol SYM_LABEL7;
  static final SimpleSymbol SYM_LABEL8;
  static final SimpleSymbol SYM_LABEL9;
  static final SimpleSymbol SYM_ONE_SIGNAL_PUSH1;

  // Component classes, as used within the REPL and when the form is built
  static final FString CLASS_HORIZONTAL_ARRANGEMENT1_REPL;
  /**
   * $define passes the non-REPL class names to Invoke.make, which creates the component with its
   * container. The REPL copies go to addComponentWithinRepl instead; both strings of each pair
   * hold the same class name.
   */
  static final FString CLASS_HORIZONTAL_ARRANGEMENT1;
  static final FString CLASS_LABEL8_REPL;
  static final FString CLASS_LABEL8;
  static final FString CLASS_LABEL1_REPL;
  static final FString CLASS_LABEL1;
  static final FString CLASS_LABEL5_REPL;
  static final FString CLASS_LABEL5;
  static final FString CLASS_LABEL2_REPL;
  static final FString CLASS_LABEL2;
  static final FString CLASS_LABEL6_REPL;
  static final FString CLASS_LABEL6;
  static final FString CLASS_LABEL3_REPL;
  static final FString CLASS_LABEL3;
  static final FString CLASS_LABEL7_REPL;
  static final FString CLASS_LABEL7;
  static final FString CLASS_LABEL4_REPL;
  static final FString CLASS_LABEL4;
  static final FString CLASS_LABEL9_REPL;
  static final FString CLASS_LABEL9;
  static final FString CLASS_ONE_SIGNAL_PUSH1_REPL;
  static final FString CLASS_ONE_SIGNAL_PUSH1;

  // Property values
  static final IntNum HEIGHT_HORIZONTAL_ARRANGEMENT1;
  /**
   * Used as the Width of every component except OneSignalPush1.
   */
  static final IntNum FILL_PARENT;
  /**
   * Shared by two properties: the Height of Label5 through Label9 and the TextAlignment of Label1
   * through Label4. Editing it changes both groups at once.
   */
  static final IntNum INT_ONE;
  static final IntNum COLOR_LABEL5;
  static final IntNum COLOR_LABEL6;
  static final IntNum COLOR_LABEL7;
  static final IntNum COLOR_LABEL8;
  static final IntNum COLOR_LABEL9;
  /**
   * 17.0 as a Kawa floating-point number, set as FontSize on the four bold labels; each label has
   * its own field although the values match.
   */
  static final DFloNum FONT_SIZE_LABEL1;
  static final DFloNum FONT_SIZE_LABEL2;
  static final DFloNum FONT_SIZE_LABEL3;
  static final DFloNum FONT_SIZE_LABEL4;
  /**
   * Each label's Height is passed through as given; all four fields hold the same value.
   */
  static final IntNum HEIGHT_LABEL1;
  static final IntNum HEIGHT_LABEL2;
  static final IntNum HEIGHT_LABEL3;
  static final IntNum HEIGHT_LABEL4;

  // Source positions of the event handlers
  static final PairWithPosition POS_MATCH_BACK_PRESSED;
  /**
   * Each pairs TYPE_TEXT with a source file and position and is handed to callYailPrimitive
   * together with its handler's call.
   */
  static final PairWithPosition POS_LABEL1_CLICK;
  static final PairWithPosition POS_LABEL2_CLICK;
  static final PairWithPosition POS_LABEL3_CLICK;
  static final PairWithPosition POS_LABEL4_CLICK;

  /**
   * run sets this to FALSE every time it runs.
   */
  public Boolean $Stdebug$Mnform$St;
  /**
   * Null until $define creates the component. $define writes each field by its reflective name, so
   * every field name must equal its component's symbol, such as Label1 for SYM_LABEL1.
   */
  public HorizontalArrangement HorizontalArrangement1;
  public Label Label1;
  public Label Label2;
  public Label Label3;
  public Label Label4;
  public Label Label5;
  public Label Label6;
  public Label Label7;
  public Label Label8;
  public Label Label9;
  public OneSignalPush OneSignalPush1;
  /**
   * Component descriptors shaped as (container type name initThunk). They are kept newest first
   * because each one is consed on the front.
   */
  public LList components$Mnto$Mncreate;
  /**
   * Pairs of (componentName . eventName), newest first; $define registers them without reversing.
   */
  public LList events$Mnto$Mnregister;
  /**
   * Promises that $define forces after globals are bound; stored newest first.
   */
  public LList form$Mndo$Mnafter$Mncreation;
  /**
   * Maps symbols to the form itself, its components and its event handlers. Both dispatchEvent and
   * component creation read from it.
   */
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  /**
   * Holds global variables only; none of the form-environment lookups in this class read it.
   */
  public Environment global$Mnvar$Mnenvironment;
  public LList global$Mnvars$Mnto$Mncreate;
  /**
   * Built in the constructor with selectors that MatchFrame maps back to the same-named Java
   * methods.
   */
  public final ModuleMethod android$Mnlog$Mnform;
  public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
  public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
  public final ModuleMethod add$Mnto$Mnevents;
  public final ModuleMethod add$Mnto$Mncomponents;
  public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
  public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
  public final ModuleMethod send$Mnerror;
  public final ModuleMethod process$Mnexception;
  public final ModuleMethod dispatchEvent;
  public final ModuleMethod lookup$Mnhandler;
  public final ModuleMethod $define;
  /**
   * Bound in the form environment under their full event names, so lookupHandler can find them
   * when an event arrives.
   */
  public final ModuleMethod Match$BackPressed;
  public final ModuleMethod Label1$Click;
  public final ModuleMethod Label2$Click;
  public final ModuleMethod Label3$Click;
  public final ModuleMethod Label4$Click;

  static {
    // A Throwable thrown while building any constant is rethrown unchecked, which makes class
    // initialization fail.
    try {
      // readResolve replaces each new SimpleSymbol with the interned symbol of the same name. That
      // lets these compare by identity with the symbols the runtime and Scheme code use.
      SYM_LOOKUP_HANDLER = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      SYM_DISPATCH_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      SYM_SEND_ERROR = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      SYM_ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      SYM_ADD_TO_GLOBAL_VARS = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      SYM_ADD_TO_COMPONENTS = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      SYM_ADD_TO_EVENTS = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      SYM_IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      SYM_LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      SYM_ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      SYM_ANDROID_LOG_FORM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      CLASS_ONE_SIGNAL_PUSH1 = new FString("com.google.appinventor.components.runtime.OneSignalPush");
      PROP_APP_ID = (SimpleSymbol) new SimpleSymbol("AppId").readResolve();
      SYM_ONE_SIGNAL_PUSH1 = (SimpleSymbol) new SimpleSymbol("OneSignalPush1").readResolve();
      CLASS_ONE_SIGNAL_PUSH1_REPL = new FString("com.google.appinventor.components.runtime.OneSignalPush");
      CLASS_LABEL9 = new FString("com.google.appinventor.components.runtime.Label");
      // 0xFF0000FF taken as an unsigned value (opaque blue)
      COLOR_LABEL9 = IntNum.make(new int[] {-16776961, 0});
      SYM_LABEL9 = (SimpleSymbol) new SimpleSymbol("Label9").readResolve();
      CLASS_LABEL9_REPL = new FString("com.google.appinventor.components.runtime.Label");
      SYM_LABEL4_CLICK = (SimpleSymbol) new SimpleSymbol("Label4$Click").readResolve();
      // Java rejects reading a blank final before it is assigned, so this must stay above the
      // first PairWithPosition, which takes it as its car.
      TYPE_TEXT = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      POS_LABEL4_CLICK = PairWithPosition.make(TYPE_TEXT, LList.Empty,
          "/tmp/1520227030018_0.9259531238073753-0/youngandroidproject/../src/com/calsanix/exampleuser/fantasy/Match.yail",
          593993);
      CLASS_LABEL4 = new FString("com.google.appinventor.components.runtime.Label");
      HEIGHT_LABEL4 = IntNum.make(-1009);
      FONT_SIZE_LABEL4 = DFloNum.make(17);
      SYM_LABEL4 = (SimpleSymbol) new SimpleSymbol("Label4").readResolve();
      CLASS_LABEL4_REPL = new FString("com.google.appinventor.components.runtime.Label");
      CLASS_LABEL7 = new FString("com.google.appinventor.components.runtime.Label");
      COLOR_LABEL7 = IntNum.make(new int[] {-16776961, 0});
      SYM_LABEL7 = (SimpleSymbol) new SimpleSymbol("Label7").readResolve();
      CLASS_LABEL7_REPL = new FString("com.google.appinventor.components.runtime.Label");
      SYM_LABEL3_CLICK = (SimpleSymbol) new SimpleSymbol("Label3$Click").readResolve();
      POS_LABEL3_CLICK = PairWithPosition.make(TYPE_TEXT, LList.Empty,
          "/tmp/1520227030018_0.9259531238073753-0/youngandroidproject/../src/com/calsanix/exampleuser/fantasy/Match.yail",
          471113);
      CLASS_LABEL3 = new FString("com.google.appinventor.components.runtime.Label");
      HEIGHT_LABEL3 = IntNum.make(-1009);
      FONT_SIZE_LABEL3 = DFloNum.make(17);
      SYM_LABEL3 = (SimpleSymbol) new SimpleSymbol("Label3").readResolve();
      CLASS_LABEL3_REPL = new FString("com.google.appinventor.components.runtime.Label");
      CLASS_LABEL6 = new FString("com.google.appinventor.components.runtime.Label");
      COLOR_LABEL6 = IntNum.make(new int[] {-16776961, 0});
      SYM_LABEL6 = (SimpleSymbol) new SimpleSymbol("Label6").readResolve();
      CLASS_LABEL6_REPL = new FString("com.google.appinventor.components.runtime.Label");
      SYM_LABEL2_CLICK = (SimpleSymbol) new SimpleSymbol("Label2$Click").readResolve();
      POS_LABEL2_CLICK = PairWithPosition.make(TYPE_TEXT, LList.Empty,
          "/tmp/1520227030018_0.9259531238073753-0/youngandroidproject/../src/com/calsanix/exampleuser/fantasy/Match.yail",
          348233);
      CLASS_LABEL2 = new FString("com.google.appinventor.components.runtime.Label");
      HEIGHT_LABEL2 = IntNum.make(-1009);
      FONT_SIZE_LABEL2 = DFloNum.make(17);
      SYM_LABEL2 = (SimpleSymbol) new SimpleSymbol("Label2").readResolve();
      CLASS_LABEL2_REPL = new FString("com.google.appinventor.components.runtime.Label");
      CLASS_LABEL5 = new FString("com.google.appinventor.components.runtime.Label");
      COLOR_LABEL5 = IntNum.make(new int[] {-16776961, 0});
      SYM_LABEL5 = (SimpleSymbol) new SimpleSymbol("Label5").readResolve();
      CLASS_LABEL5_REPL = new FString("com.google.appinventor.components.runtime.Label");
      SYM_CLICK = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
      SYM_LABEL1_CLICK = (SimpleSymbol) new SimpleSymbol("Label1$Click").readResolve();
      POS_LABEL1_CLICK = PairWithPosition.make(TYPE_TEXT, LList.Empty,
          "/tmp/1520227030018_0.9259531238073753-0/youngandroidproject/../src/com/calsanix/exampleuser/fantasy/Match.yail",
          225353);
      CLASS_LABEL1 = new FString("com.google.appinventor.components.runtime.Label");
      PROP_TEXT_ALIGNMENT = (SimpleSymbol) new SimpleSymbol("TextAlignment").readResolve();
      PROP_TEXT = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      HEIGHT_LABEL1 = IntNum.make(-1009);
      FONT_SIZE_LABEL1 = DFloNum.make(17);
      PROP_FONT_SIZE = (SimpleSymbol) new SimpleSymbol("FontSize").readResolve();
      PROP_FONT_BOLD = (SimpleSymbol) new SimpleSymbol("FontBold").readResolve();
      SYM_LABEL1 = (SimpleSymbol) new SimpleSymbol("Label1").readResolve();
      CLASS_LABEL1_REPL = new FString("com.google.appinventor.components.runtime.Label");
      CLASS_LABEL8 = new FString("com.google.appinventor.components.runtime.Label");
      INT_ONE = IntNum.make(1);
      COLOR_LABEL8 = IntNum.make(new int[] {-16776961, 0});
      PROP_BACKGROUND_COLOR = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
      SYM_LABEL8 = (SimpleSymbol) new SimpleSymbol("Label8").readResolve();
      CLASS_LABEL8_REPL = new FString("com.google.appinventor.components.runtime.Label");
      CLASS_HORIZONTAL_ARRANGEMENT1 = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      FILL_PARENT = IntNum.make(-2);
      PROP_WIDTH = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      TYPE_NUMBER = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      HEIGHT_HORIZONTAL_ARRANGEMENT1 = IntNum.make(-1010);
      PROP_HEIGHT = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      SYM_HORIZONTAL_ARRANGEMENT1 = (SimpleSymbol) new SimpleSymbol("HorizontalArrangement1").readResolve();
      CLASS_HORIZONTAL_ARRANGEMENT1_REPL = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      SYM_BACK_PRESSED = (SimpleSymbol) new SimpleSymbol("BackPressed").readResolve();
      SYM_MATCH_BACK_PRESSED = (SimpleSymbol) new SimpleSymbol("Match$BackPressed").readResolve();
      POS_MATCH_BACK_PRESSED = PairWithPosition.make(TYPE_TEXT, LList.Empty,
          "/tmp/1520227030018_0.9259531238073753-0/youngandroidproject/../src/com/calsanix/exampleuser/fantasy/Match.yail",
          65611);
      TYPE_BOOLEAN = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      PROP_TITLE_VISIBLE = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
      PROP_TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      PROP_APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      SYM_THE_NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      SYM_GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      SYM_MATCH = (SimpleSymbol) new SimpleSymbol("Match").readResolve();
    } catch (Throwable t) {
      // rethrow throws t itself, so the outer throw never runs; it only tells Java that the block
      // cannot complete normally.
      throw rethrow(t);
    }
  }

  // Initializes the instance variables and registers the form's
  // properties, event handlers and components.
  public final void run(CallContext context) throws Throwable {
    // result receives the values the REPL branches write. run() swaps in a discarding consumer
    // before calling this method.
    Consumer result = context.consumer;
    // Runs the runtime module so that its globals, including the REPL flag read below, are set
    // before this form uses them.
    runtime.$instance.run();
    $Stdebug$Mnform$St = Boolean.FALSE;
    // The form environment is named after the form symbol, here Match.
    form$Mnenvironment = Environment.make(misc.symbol$To$String(SYM_MATCH));
    // Worked name: the symbol Match becomes the text Match, and appending the suffix gives
    // Match-global-vars as the name of the global environment.
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(SYM_MATCH), "-global-vars");
    global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    // Cleared here and set to this by $define once run has finished.
    Match = null;
    form$Mnname$Mnsymbol = SYM_MATCH;
    // All four queues start empty on each run, so calling run again does not duplicate entries.
    events$Mnto$Mnregister = LList.Empty;
    components$Mnto$Mncreate = LList.Empty;
    global$Mnvars$Mnto$Mncreate = LList.Empty;
    form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    // Any value other than Boolean.FALSE selects the REPL branch, which applies each item to the
    // current form at once instead of queuing it.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(SYM_MATCH, PROP_APP_NAME, "fantasy", TYPE_TEXT);
      runtime.setAndCoerceProperty$Ex(SYM_MATCH, PROP_TITLE, "Match", TYPE_TEXT);
      // Only the last of the three results is written to result.
      Values.writeValues(runtime.setAndCoerceProperty$Ex(SYM_MATCH, PROP_TITLE_VISIBLE, Boolean.FALSE, TYPE_BOOLEAN), result);
    } else {
      // The Promise delays formInit until $define forces it, after run has returned.
      addToFormDoAfterCreation(new Promise(formInitThunk));
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // In the REPL, the handler goes into the runtime's current form environment rather than this
      // instance's own.
      runtime.addToCurrentFormEnvironment(SYM_MATCH_BACK_PRESSED, Match$BackPressed);
    } else {
      addToFormEnvironment(SYM_MATCH_BACK_PRESSED, Match$BackPressed);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Registers delegation straight away against the runtime's current form. The else branch
      // only records the pair so that $define can register it later.
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Match", "BackPressed");
    } else {
      addToEvents(SYM_MATCH, SYM_BACK_PRESSED);
    }
    // Cleared before registration, so the field stays null until $define assigns the created
    // component.
    HorizontalArrangement1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // The REPL path creates the component at once through addComponentWithinRepl with its
      // ReplThunk and writes the outcome to result. The other path only records a descriptor.
      Values.writeValues(runtime.addComponentWithinRepl(SYM_MATCH, CLASS_HORIZONTAL_ARRANGEMENT1_REPL,
          SYM_HORIZONTAL_ARRANGEMENT1, horizontalArrangementReplThunk), result);
    } else {
      addToComponents(SYM_MATCH, CLASS_HORIZONTAL_ARRANGEMENT1, SYM_HORIZONTAL_ARRANGEMENT1, horizontalArrangementInitThunk);
    }
    Label8 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Components are queued in the order they appear here, and $define later creates them in
      // this same order.
      Values.writeValues(runtime.addComponentWithinRepl(SYM_MATCH, CLASS_LABEL8_REPL, SYM_LABEL8, label8ReplThunk), result);
    } else {
      addToComponents(SYM_MATCH, CLASS_LABEL8, SYM_LABEL8, label8InitThunk);
    }
    Label1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_MATCH, CLASS_LABEL1_REPL, SYM_LABEL1, label1ReplThunk), result);
    } else {
      addToComponents(SYM_MATCH, CLASS_LABEL1, SYM_LABEL1, label1InitThunk);
    }
    // Label1's Click handler is bound, and its event registered, right after Label1 itself; the
    // same three steps repeat for Label2 to Label4.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(SYM_LABEL1_CLICK, Label1$Click);
    } else {
      addToFormEnvironment(SYM_LABEL1_CLICK, Label1$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Label1", "Click");
    } else {
      addToEvents(SYM_LABEL1, SYM_CLICK);
    }
    Label5 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_MATCH, CLASS_LABEL5_REPL, SYM_LABEL5, label5ReplThunk), result);
    } else {
      addToComponents(SYM_MATCH, CLASS_LABEL5, SYM_LABEL5, label5InitThunk);
    }
    Label2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_MATCH, CLASS_LABEL2_REPL, SYM_LABEL2, label2ReplThunk), result);
    } else {
      addToComponents(SYM_MATCH, CLASS_LABEL2, SYM_LABEL2, label2InitThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(SYM_LABEL2_CLICK, Label2$Click);
    } else {
      addToFormEnvironment(SYM_LABEL2_CLICK, Label2$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Label2", "Click");
    } else {
      addToEvents(SYM_LABEL2, SYM_CLICK);
    }
    Label6 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_MATCH, CLASS_LABEL6_REPL, SYM_LABEL6, label6ReplThunk), result);
    } else {
      addToComponents(SYM_MATCH, CLASS_LABEL6, SYM_LABEL6, label6InitThunk);
    }
    Label3 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_MATCH, CLASS_LABEL3_REPL, SYM_LABEL3, label3ReplThunk), result);
    } else {
      addToComponents(SYM_MATCH, CLASS_LABEL3, SYM_LABEL3, label3InitThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(SYM_LABEL3_CLICK, Label3$Click);
    } else {
      addToFormEnvironment(SYM_LABEL3_CLICK, Label3$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Label3", "Click");
    } else {
      addToEvents(SYM_LABEL3, SYM_CLICK);
    }
    Label7 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_MATCH, CLASS_LABEL7_REPL, SYM_LABEL7, label7ReplThunk), result);
    } else {
      addToComponents(SYM_MATCH, CLASS_LABEL7, SYM_LABEL7, label7InitThunk);
    }
    Label4 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_MATCH, CLASS_LABEL4_REPL, SYM_LABEL4, label4ReplThunk), result);
    } else {
      addToComponents(SYM_MATCH, CLASS_LABEL4, SYM_LABEL4, label4InitThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(SYM_LABEL4_CLICK, Label4$Click);
    } else {
      addToFormEnvironment(SYM_LABEL4_CLICK, Label4$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "Label4", "Click");
    } else {
      addToEvents(SYM_LABEL4, SYM_CLICK);
    }
    Label9 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_MATCH, CLASS_LABEL9_REPL, SYM_LABEL9, label9ReplThunk), result);
    } else {
      addToComponents(SYM_MATCH, CLASS_LABEL9, SYM_LABEL9, label9InitThunk);
    }
    // OneSignalPush1 is queued last and has no event handler.
    OneSignalPush1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_MATCH, CLASS_ONE_SIGNAL_PUSH1_REPL, SYM_ONE_SIGNAL_PUSH1,
          oneSignalPushReplThunk), result);
    } else {
      addToComponents(SYM_MATCH, CLASS_ONE_SIGNAL_PUSH1, SYM_ONE_SIGNAL_PUSH1, oneSignalPushInitThunk);
    }
    // Called last, after every component and event has been queued or added.
    runtime.initRuntime();
  }

  /**
   * Sets the form's own properties.
   */
  static Object formInit() throws Throwable {
    // Applies the same three settings as the REPL branch of run.
    runtime.setAndCoerceProperty$Ex(SYM_MATCH, PROP_APP_NAME, "fantasy", TYPE_TEXT);
    runtime.setAndCoerceProperty$Ex(SYM_MATCH, PROP_TITLE, "Match", TYPE_TEXT);
    return runtime.setAndCoerceProperty$Ex(SYM_MATCH, PROP_TITLE_VISIBLE, Boolean.FALSE, TYPE_BOOLEAN);
  }

  /**
   * Opens the home screen when the back button is pressed.
   */
  public Object Match$BackPressed() throws Throwable {
    // setThisForm makes this form the runtime's current one before the primitive runs.
    runtime.setThisForm();
    // The screen name home travels as a one-element argument list. The position and the text open
    // another screen accompany the call.
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("home"), POS_MATCH_BACK_PRESSED,
        "open another screen");
  }

  /**
   * Sets the properties of HorizontalArrangement1 (REPL).
   */
  static Object horizontalArrangementRepl() throws Throwable {
    // Identical to horizontalArrangementInit; change both together so the REPL and the built app
    // show the same layout.
    runtime.setAndCoerceProperty$Ex(SYM_HORIZONTAL_ARRANGEMENT1, PROP_HEIGHT, HEIGHT_HORIZONTAL_ARRANGEMENT1, TYPE_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_HORIZONTAL_ARRANGEMENT1, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
  }

  /**
   * Sets the properties of HorizontalArrangement1.
   */
  static Object horizontalArrangementInit() throws Throwable {
    // Height is set before Width, and only the Width setter's result is returned.
    runtime.setAndCoerceProperty$Ex(SYM_HORIZONTAL_ARRANGEMENT1, PROP_HEIGHT, HEIGHT_HORIZONTAL_ARRANGEMENT1, TYPE_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_HORIZONTAL_ARRANGEMENT1, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
  }

  /**
   * Sets the properties of Label8 (REPL).
   */
  static Object label8Repl() throws Throwable {
    // Label8 gets its colour constant, a Height of INT_ONE and the FILL_PARENT width; label8Init
    // must match.
    runtime.setAndCoerceProperty$Ex(SYM_LABEL8, PROP_BACKGROUND_COLOR, COLOR_LABEL8, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL8, PROP_HEIGHT, INT_ONE, TYPE_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL8, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
  }

  /**
   * Sets the properties of Label8.
   */
  static Object label8Init() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_LABEL8, PROP_BACKGROUND_COLOR, COLOR_LABEL8, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL8, PROP_HEIGHT, INT_ONE, TYPE_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL8, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
  }

  /**
   * Sets the properties of Label1 (REPL).
   */
  static Object label1Repl() throws Throwable {
    // Sets FontBold, FontSize, Height, Width, Text and TextAlignment in that order. label1Init
    // repeats them and must stay in step.
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, PROP_FONT_BOLD, Boolean.TRUE, TYPE_BOOLEAN);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, PROP_FONT_SIZE, FONT_SIZE_LABEL1, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, PROP_HEIGHT, HEIGHT_LABEL1, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, PROP_TEXT, "MATCH-1", TYPE_TEXT);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL1, PROP_TEXT_ALIGNMENT, INT_ONE, TYPE_NUMBER);
  }

  /**
   * Sets the properties of Label1.
   */
  static Object label1Init() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, PROP_FONT_BOLD, Boolean.TRUE, TYPE_BOOLEAN);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, PROP_FONT_SIZE, FONT_SIZE_LABEL1, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, PROP_HEIGHT, HEIGHT_LABEL1, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
    // The text shown on Label1. Label2 to Label4 differ from it only in this text and in the
    // screen their Click opens.
    runtime.setAndCoerceProperty$Ex(SYM_LABEL1, PROP_TEXT, "MATCH-1", TYPE_TEXT);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL1, PROP_TEXT_ALIGNMENT, INT_ONE, TYPE_NUMBER);
  }

  /**
   * Label1 Click event handler: opens screen m1.
   */
  public Object Label1$Click() throws Throwable {
    // Opens screen m1 through the same primitive the back handler uses, after making this form
    // current.
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("m1"), POS_LABEL1_CLICK, "open another screen");
  }

  /**
   * Sets the properties of Label5 (REPL).
   */
  static Object label5Repl() throws Throwable {
    // Follows the same pattern as Label8, using COLOR_LABEL5. The colour fields of Label5 to
    // Label9 hold equal values but are separate.
    runtime.setAndCoerceProperty$Ex(SYM_LABEL5, PROP_BACKGROUND_COLOR, COLOR_LABEL5, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL5, PROP_HEIGHT, INT_ONE, TYPE_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL5, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
  }

  /**
   * Sets the properties of Label5.
   */
  static Object label5Init() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_LABEL5, PROP_BACKGROUND_COLOR, COLOR_LABEL5, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL5, PROP_HEIGHT, INT_ONE, TYPE_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL5, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
  }

  /**
   * Sets the properties of Label2 (REPL).
   */
  static Object label2Repl() throws Throwable {
    // Mirrors label1Repl except for its font-size field and the text MATCH-2.
    runtime.setAndCoerceProperty$Ex(SYM_LABEL2, PROP_FONT_BOLD, Boolean.TRUE, TYPE_BOOLEAN);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL2, PROP_FONT_SIZE, FONT_SIZE_LABEL2, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL2, PROP_HEIGHT, HEIGHT_LABEL2, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL2, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL2, PROP_TEXT, "MATCH-2", TYPE_TEXT);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL2, PROP_TEXT_ALIGNMENT, INT_ONE, TYPE_NUMBER);
  }

  /**
   * Sets the properties of Label2.
   */
  static Object label2Init() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_LABEL2, PROP_FONT_BOLD, Boolean.TRUE, TYPE_BOOLEAN);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL2, PROP_FONT_SIZE, FONT_SIZE_LABEL2, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL2, PROP_HEIGHT, HEIGHT_LABEL2, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL2, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL2, PROP_TEXT, "MATCH-2", TYPE_TEXT);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL2, PROP_TEXT_ALIGNMENT, INT_ONE, TYPE_NUMBER);
  }

  /**
   * Label2 Click event handler: opens screen m2.
   */
  public Object Label2$Click() throws Throwable {
    // Has the same shape as Label1$Click; only the screen name m2 differs.
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("m2"), POS_LABEL2_CLICK, "open another screen");
  }

  /**
   * Sets the properties of Label6 (REPL).
   */
  static Object label6Repl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_LABEL6, PROP_BACKGROUND_COLOR, COLOR_LABEL6, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL6, PROP_HEIGHT, INT_ONE, TYPE_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL6, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
  }

  /**
   * Sets the properties of Label6.
   */
  static Object label6Init() throws Throwable {
    // Must stay equal to label6Repl.
    runtime.setAndCoerceProperty$Ex(SYM_LABEL6, PROP_BACKGROUND_COLOR, COLOR_LABEL6, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL6, PROP_HEIGHT, INT_ONE, TYPE_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL6, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
  }

  /**
   * Sets the properties of Label3 (REPL).
   */
  static Object label3Repl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_LABEL3, PROP_FONT_BOLD, Boolean.TRUE, TYPE_BOOLEAN);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL3, PROP_FONT_SIZE, FONT_SIZE_LABEL3, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL3, PROP_HEIGHT, HEIGHT_LABEL3, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL3, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
    // MATCH-3 is the only value here that differs from the other bold labels.
    runtime.setAndCoerceProperty$Ex(SYM_LABEL3, PROP_TEXT, "MATCH-3", TYPE_TEXT);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL3, PROP_TEXT_ALIGNMENT, INT_ONE, TYPE_NUMBER);
  }

  /**
   * Sets the properties of Label3.
   */
  static Object label3Init() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_LABEL3, PROP_FONT_BOLD, Boolean.TRUE, TYPE_BOOLEAN);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL3, PROP_FONT_SIZE, FONT_SIZE_LABEL3, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL3, PROP_HEIGHT, HEIGHT_LABEL3, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL3, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL3, PROP_TEXT, "MATCH-3", TYPE_TEXT);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL3, PROP_TEXT_ALIGNMENT, INT_ONE, TYPE_NUMBER);
  }

  /**
   * Label3 Click event handler: opens screen m3.
   */
  public Object Label3$Click() throws Throwable {
    // Opens screen m3.
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("m3"), POS_LABEL3_CLICK, "open another screen");
  }

  /**
   * Sets the properties of Label7 (REPL).
   */
  static Object label7Repl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_LABEL7, PROP_BACKGROUND_COLOR, COLOR_LABEL7, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL7, PROP_HEIGHT, INT_ONE, TYPE_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL7, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
  }

  /**
   * Sets the properties of Label7.
   */
  static Object label7Init() throws Throwable {
    // Must stay equal to label7Repl.
    runtime.setAndCoerceProperty$Ex(SYM_LABEL7, PROP_BACKGROUND_COLOR, COLOR_LABEL7, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL7, PROP_HEIGHT, INT_ONE, TYPE_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL7, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
  }

  /**
   * Sets the properties of Label4 (REPL).
   */
  static Object label4Repl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_LABEL4, PROP_FONT_BOLD, Boolean.TRUE, TYPE_BOOLEAN);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL4, PROP_FONT_SIZE, FONT_SIZE_LABEL4, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL4, PROP_HEIGHT, HEIGHT_LABEL4, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL4, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
    // MATCH-4, paired with the Label4$Click handler below.
    runtime.setAndCoerceProperty$Ex(SYM_LABEL4, PROP_TEXT, "MATCH-4", TYPE_TEXT);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL4, PROP_TEXT_ALIGNMENT, INT_ONE, TYPE_NUMBER);
  }

  /**
   * Sets the properties of Label4.
   */
  static Object label4Init() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_LABEL4, PROP_FONT_BOLD, Boolean.TRUE, TYPE_BOOLEAN);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL4, PROP_FONT_SIZE, FONT_SIZE_LABEL4, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL4, PROP_HEIGHT, HEIGHT_LABEL4, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL4, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL4, PROP_TEXT, "MATCH-4", TYPE_TEXT);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL4, PROP_TEXT_ALIGNMENT, INT_ONE, TYPE_NUMBER);
  }

  /**
   * Label4 Click event handler: opens screen m4.
   */
  public Object Label4$Click() throws Throwable {
    // Opens screen m4; this is the last of the four label handlers.
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("m4"), POS_LABEL4_CLICK, "open another screen");
  }

  /**
   * Sets the properties of Label9 (REPL).
   */
  static Object label9Repl() throws Throwable {
    // The last of the coloured labels; label9Init must match.
    runtime.setAndCoerceProperty$Ex(SYM_LABEL9, PROP_BACKGROUND_COLOR, COLOR_LABEL9, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL9, PROP_HEIGHT, INT_ONE, TYPE_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL9, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
  }

  /**
   * Sets the properties of Label9.
   */
  static Object label9Init() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_LABEL9, PROP_BACKGROUND_COLOR, COLOR_LABEL9, TYPE_NUMBER);
    runtime.setAndCoerceProperty$Ex(SYM_LABEL9, PROP_HEIGHT, INT_ONE, TYPE_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_LABEL9, PROP_WIDTH, FILL_PARENT, TYPE_NUMBER);
  }

  /**
   * Sets the properties of OneSignalPush1 (REPL).
   */
  static Object oneSignalPushRepl() throws Throwable {
    // AppId is the component's only configured property, set from this literal text.
    // oneSignalPushInit sets the same value.
    return runtime.setAndCoerceProperty$Ex(SYM_ONE_SIGNAL_PUSH1, PROP_APP_ID, "YOUR_ONESIGNAL_APP_ID", TYPE_TEXT);
  }

  /**
   * Sets the properties of OneSignalPush1.
   */
  static Object oneSignalPushInit() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(SYM_ONE_SIGNAL_PUSH1, PROP_APP_ID, "YOUR_ONESIGNAL_APP_ID", TYPE_TEXT);
  }

  // Logging hook; does nothing
  public void androidLogForm(Object message) {}

  // Add a name and its value to the Form's environment
  public void addToFormEnvironment(Symbol name, Object object) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, form$Mnenvironment, object));
    // put replaces any earlier binding of the same name, so registering a name twice keeps only
    // the last value.
    form$Mnenvironment.put(name, object);
  }

  // Look up an identifier in the Form's environment
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    // Returns defaultValue when the environment has not been created yet or the name is unbound.
    // For example, an unknown symbol with default FALSE yields FALSE.
    return form$Mnenvironment != null && form$Mnenvironment.isBound(name) ? form$Mnenvironment.get(name) : defaultValue;
  }

  public boolean isBoundInFormEnvironment(Symbol name) {
    return form$Mnenvironment.isBound(name);
  }

  // Add a global variable to the Form's environment
  public void addToGlobalVarEnvironment(Symbol name, Object object) {
    // Works like addToFormEnvironment but writes to the global-variable environment.
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, global$Mnvar$Mnenvironment, object));
    global$Mnvar$Mnenvironment.put(name, object);
  }

  // Register a component event to be added
  public void addToEvents(Object componentName, Object eventName) {
    // Worked order: run queues Match BackPressed and then Label1 to Label4 Click, so the list ends
    // as (Label4 . Click) through (Label1 . Click) followed by (Match . BackPressed).
    events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), events$Mnto$Mnregister);
  }

  // Add a component to the list of components to be created
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    // Each descriptor is a four-element list. $define reads the container with car, the class with
    // cadr, the name with caddr and the thunk with cadddr.
    components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk),
        components$Mnto$Mncreate);
  }

  // Add a function to the global variables to be initialized
  public void addToGlobalVars(Object var, Object valThunk) {
    // Entries are two-element lists (var valThunk). $define reverses the list so values are
    // computed in the order the variables were added.
    global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), global$Mnvars$Mnto$Mncreate);
  }

  // Add a function to do after the Form's run is called.
  public void addToFormDoAfterCreation(Object thunk) {
    // $define reverses this list and forces its entries oldest first.
    form$Mndo$Mnafter$Mncreation = lists.cons(thunk, form$Mndo$Mnafter$Mncreation);
  }

  public void sendError(Object error) {
    // A null error is passed on as null; anything else is sent as its string form.
    RetValManager.sendError(error == null ? null : error.toString());
  }

  // Report an exception to the user in an alert
  public void processException(Object ex) {
    try {
      // Calls getMessage on the exception through Kawa's named-part lookup, so the method is found
      // by name at run time.
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, SYM_GET_MESSAGE));
      // The alert title is the error type when ex is a YailRuntimeError, and Runtime Error
      // otherwise. A null message stays null.
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
          ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error", "End Application");
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Calls the handler registered for the event; unregisters the event
  // when the component name is not bound in the form's environment
  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
    boolean found = false;
    // The component name arrives as a string and is turned into the symbol that keys the form
    // environment.
    SimpleSymbol registeredSymbol = misc.string$To$Symbol(registeredComponentName);
    // An unbound name means the component is not bound in this form, so the else branch stops
    // delegating that event here.
    if (isBoundInFormEnvironment(registeredSymbol)) {
      // The comparison is by identity: a different object bound under the same name gets no
      // handler call, and the event stays registered.
      if (lookupInFormEnvironment(registeredSymbol) == componentObject) {
        // Finds the handler bound under the full event name, for example Label1$Click for Label1
        // and Click.
        Object handler = lookupHandler(registeredComponentName, eventName);
        try {
          // The event's arguments reach the handler as a list built from the array.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          // found is true only when the handler returned without throwing.
          found = true;
        } catch (Throwable t) {
          // A failure is logged, printed and shown in an alert instead of reaching the caller, and
          // false is returned.
          androidLogForm(t.getMessage());
          t.printStackTrace();
          processException(t);
        }
      }
    } else {
      EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
    }
    return found;
  }

  public Object lookupHandler(Object componentName, Object eventName) {
    // Null names become null strings before the full name is built. The result is FALSE when no
    // handler is bound under that name.
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(
        componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
  }

  // Runs the form, then registers its events, global variables and components
  @Override
  public void $define() {
    try {
      // Sets Scheme as Kawa's default language before any queued code runs.
      Language.setDefaults(Scheme.getInstance());
      try {
        // run resets and fills the queues. An Exception here is reported, but start-up continues
        // with whatever was queued.
        run();
      } catch (Exception ex) {
        androidLogForm(ex.getMessage());
        processException(ex);
      }
      // Only at this point does the static field point at this instance.
      Match = this;
      // Must come before component creation, because every descriptor names Match as its
      // container; without this binding, the lookup below would return FALSE.
      addToFormEnvironment(SYM_MATCH, this);
      Pair eventPair;
      // Walks the events newest first, since this list is not reversed, and registers each
      // (component . event) pair with the dispatcher.
      for (Object rest = events$Mnto$Mnregister; rest != LList.Empty; rest = eventPair.getCdr()) {
        eventPair = (Pair) rest;
        Object eventInfo = eventPair.getCar();
        Object componentName = lists.car.apply1(eventInfo);
        String componentNameString = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentNameString, eventName == null ? null : eventName.toString());
      }
      try {
        // Consed on the front, so after the reverse below it is bound last. run queues no globals
        // of its own, so this is the only entry.
        addToGlobalVars(SYM_THE_NULL_VALUE, nullValueThunk);
        Pair varValPair;
        // Each valThunk is called with no arguments, and its result is bound to the variable in
        // the global-variable environment.
        for (Object rest = lists.reverse(global$Mnvars$Mnto$Mncreate); rest != LList.Empty; rest = varValPair.getCdr()) {
          varValPair = (Pair) rest;
          Object varVal = varValPair.getCar();
          Object var = lists.car.apply1(varVal);
          Object valThunk = lists.cadr.apply1(varVal);
          Symbol varSymbol;
          try {
            varSymbol = (Symbol) var;
          } catch (ClassCastException e) {
            // A variable name that is not a Symbol fails with a WrongType naming
            // add-to-global-var-environment.
            throw new WrongType(e, "add-to-global-var-environment", 0, var);
          }
          addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
        }
        Pair thunkPair;
        // Forces the queued promises oldest first. Outside the REPL this runs formInit, which sets
        // the form's properties before any component exists.
        for (Object rest = lists.reverse(form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = thunkPair.getCdr()) {
          thunkPair = (Pair) rest;
          misc.force(thunkPair.getCar());
        }
        // Reversing once gives the components in the order run added them, from
        // HorizontalArrangement1 to OneSignalPush1. All three loops below reuse this list.
        LList componentDescriptors = lists.reverse(components$Mnto$Mncreate);
        Pair createPair;
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = createPair.getCdr()) {
          createPair = (Pair) rest;
          Object componentInfo = createPair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          Symbol containerSymbol;
          try {
            containerSymbol = (Symbol) containerName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
          }
          // The container is looked up by name; for every component here it is the form bound
          // above.
          Object componentContainer = lookupInFormEnvironment(containerSymbol);
          // Creates the component by calling its class's constructor with the container as the
          // argument.
          Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          // Stores the new object in the public field whose name matches the component symbol.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          Symbol componentSymbol;
          try {
            componentSymbol = (Symbol) componentName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 0, componentName);
          }
          // Also binds the object in the form environment, which dispatchEvent compares against by
          // identity.
          addToFormEnvironment(componentSymbol, componentObject);
        }
        Pair initPair;
        // This second pass starts only after every component exists, so any property thunk may
        // refer to any component.
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = initPair.getCdr()) {
          initPair = (Pair) rest;
          Object componentInfo = initPair.getCar();
          lists.caddr.apply1(componentInfo);
          Object initThunk = lists.cadddr.apply1(componentInfo);
          // A descriptor whose thunk is FALSE is skipped rather than called.
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        Pair initializePair;
        // The third pass calls callInitialize on each component field, after every component has
        // received its properties.
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = initializePair.getCdr()) {
          initializePair = (Pair) rest;
          Object componentInfo = initializePair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
        return;
      } catch (YailRuntimeError ex) {
        // A YailRuntimeError from any of these passes is shown in an alert, and the remaining
        // steps are skipped.
        processException(ex);
      }
    } catch (Throwable t) {
      // Any other throwable escapes unchecked.
      throw rethrow(t);
    }
  }

  /**
   * Joins the names of its symbol arguments into one symbol. For the symbols Label1 and Click, it
   * returns the symbol Label1Click.
   */
  public static SimpleSymbol symbolAppend$V(Object[] argsArray) throws Throwable {
    LList names = LList.Empty;
    Object rest = LList.makeList(argsArray, 0);
    while (rest != LList.Empty) {
      Pair restPair;
      try {
        restPair = (Pair) rest;
      } catch (ClassCastException e) {
        // A malformed argument list fails here with WrongType.
        throw new WrongType(e, "arg0", -2, rest);
      }
      rest = restPair.getCdr();
      Object item = restPair.getCar();
      Symbol symbol;
      try {
        symbol = (Symbol) item;
      } catch (ClassCastException e) {
        // Any argument that is not a Symbol fails with a WrongType naming symbol->string.
        throw new WrongType(e, "symbol->string", 1, item);
      }
      // Names are consed on the front, so the list is reversed in place below to restore argument
      // order before joining.
      names = Pair.make(misc.symbol$To$String(symbol), names);
    }
    Object joined = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
    CharSequence sequence;
    try {
      sequence = (CharSequence) joined;
    } catch (ClassCastException e) {
      throw new WrongType(e, "string->symbol", 1, joined);
    }
    return misc.string$To$Symbol(sequence);
  }

  /**
   * The thunk behind *the-null-value*; $define binds that global to this null.
   */
  static Object nullValue() {
    return null;
  }

  // Creates the procedures of the module
  public Match() {
    // Registers this module instance with Kawa's module registry before its procedures are built.
    ModuleInfo.register(this);
    // Frame holding procedure definitions for the module
    MatchFrame frame = new MatchFrame();
    // Set before any ModuleMethod is made, because MatchFrame calls the instance methods through
    // this field.
    frame.form = this;
    // Each selector number here must equal the case in MatchFrame that calls the same method; a
    // mismatch would route calls to the wrong code.
    android$Mnlog$Mnform = new ModuleMethod(frame, 1, SYM_ANDROID_LOG_FORM, 4097);
    add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, SYM_ADD_TO_FORM_ENVIRONMENT, 8194);
    lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, SYM_LOOKUP_IN_FORM_ENVIRONMENT, 8193);
    is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, SYM_IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
    add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
    add$Mnto$Mnevents = new ModuleMethod(frame, 7, SYM_ADD_TO_EVENTS, 8194);
    add$Mnto$Mncomponents = new ModuleMethod(frame, 8, SYM_ADD_TO_COMPONENTS, 16388);
    add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, SYM_ADD_TO_GLOBAL_VARS, 8194);
    add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, SYM_ADD_TO_FORM_DO_AFTER_CREATION, 4097);
    send$Mnerror = new ModuleMethod(frame, 11, SYM_SEND_ERROR, 4097);
    process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
    dispatchEvent = new ModuleMethod(frame, 13, SYM_DISPATCH_EVENT, 16388);
    lookup$Mnhandler = new ModuleMethod(frame, 14, SYM_LOOKUP_HANDLER, 8194);
    // An unnamed procedure with selector 15, which MatchFrame routes to nullValue.
    ModuleMethod nullValueMethod = new ModuleMethod(frame, 15, null, 0);
    nullValueMethod.setProperty("source-location", "/tmp/runtime9104180419201145951.scm:552");
    nullValueThunk = nullValueMethod;
    // Selector 16 runs $define through the frame, which returns Values.empty.
    $define = new ModuleMethod(frame, 16, "$define", 0);
    // Unnamed procedures like this are reached only through their fields; MatchFrame maps selector
    // 17 to formInit.
    formInitThunk = new ModuleMethod(frame, 17, null, 0);
    Match$BackPressed = new ModuleMethod(frame, 18, SYM_MATCH_BACK_PRESSED, 0);
    horizontalArrangementReplThunk = new ModuleMethod(frame, 19, null, 0);
    horizontalArrangementInitThunk = new ModuleMethod(frame, 20, null, 0);
    label8ReplThunk = new ModuleMethod(frame, 21, null, 0);
    label8InitThunk = new ModuleMethod(frame, 22, null, 0);
    label1ReplThunk = new ModuleMethod(frame, 23, null, 0);
    label1InitThunk = new ModuleMethod(frame, 24, null, 0);
    // The named handlers sit between their components' thunk pairs; selector 25 reaches
    // Label1$Click.
    Label1$Click = new ModuleMethod(frame, 25, SYM_LABEL1_CLICK, 0);
    label5ReplThunk = new ModuleMethod(frame, 26, null, 0);
    label5InitThunk = new ModuleMethod(frame, 27, null, 0);
    label2ReplThunk = new ModuleMethod(frame, 28, null, 0);
    label2InitThunk = new ModuleMethod(frame, 29, null, 0);
    Label2$Click = new ModuleMethod(frame, 30, SYM_LABEL2_CLICK, 0);
    label6ReplThunk = new ModuleMethod(frame, 31, null, 0);
    label6InitThunk = new ModuleMethod(frame, 32, null, 0);
    label3ReplThunk = new ModuleMethod(frame, 33, null, 0);
    label3InitThunk = new ModuleMethod(frame, 34, null, 0);
    Label3$Click = new ModuleMethod(frame, 35, SYM_LABEL3_CLICK, 0);
    label7ReplThunk = new ModuleMethod(frame, 36, null, 0);
    label7InitThunk = new ModuleMethod(frame, 37, null, 0);
    label4ReplThunk = new ModuleMethod(frame, 38, null, 0);
    label4InitThunk = new ModuleMethod(frame, 39, null, 0);
    Label4$Click = new ModuleMethod(frame, 40, SYM_LABEL4_CLICK, 0);
    label9ReplThunk = new ModuleMethod(frame, 41, null, 0);
    label9InitThunk = new ModuleMethod(frame, 42, null, 0);
    oneSignalPushReplThunk = new ModuleMethod(frame, 43, null, 0);
    oneSignalPushInitThunk = new ModuleMethod(frame, 44, null, 0);
  }

  /**
   * The one-argument form used by $define and MatchFrame; an unbound name yields Boolean.FALSE.
   */
  public Object lookupInFormEnvironment(Symbol name) {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  @Override
  public void run() {
    // Keeps the caller's consumer in a local, so it can be given to runCleanup after run(context)
    // has written into the discarding one.
    CallContext context = CallContext.getInstance();
    Consumer consumer = context.consumer;
    context.consumer = VoidConsumer.instance;
    Throwable error;
    try {
      run(context);
      error = null;
    } catch (Throwable t) {
      error = t;
    }
    // runCleanup receives the saved consumer and any throwable caught from run(context).
    ModuleBody.runCleanup(context, error, consumer);
  }

  // Throws any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets a checked exception pass through callers that declare none; this
    // method never returns normally.
    throw (T) thrown;
  }
}
