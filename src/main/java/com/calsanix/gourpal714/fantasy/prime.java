/*
 * Describes one App Inventor screen holding a single WebViewer, and builds it in two phases.
 * run(CallContext) creates the form and global-variable environments. Depending on the runtime's
 * REPL flag, it then either applies properties, the BackPressed handler and the WebViewer1
 * component at once through the runtime, or queues them in the events, components, global-vars and
 * after-creation lists. $define runs that setup and then drains the queues in a fixed order to
 * bind, create and initialise everything. Events arrive through dispatchEvent, which looks up a
 * handler in the form environment by the full event name and sends failures to processException.
 * The companion frame class maps each ModuleMethod selector back to these methods.
 */
package com.calsanix.gourpal714.fantasy;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.WebViewer;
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
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

/**
 * The screen named <code>prime</code>.
 */
public class prime
  extends Form
  implements Runnable
{
  /**
   * These thunks are static, so each prime constructor call replaces them with ModuleMethods bound
   * to its own frame.
   */
  static ModuleMethod nullThunk = null;
  static ModuleMethod formSetupThunk = null;
  static ModuleMethod webViewer1ReplThunk = null;
  static ModuleMethod webViewer1InitThunk = null;
  /**
   * run sets this to null, and $define sets it to this once run returns, so it stays null while
   * setup is in progress.
   */
  public static prime prime;
  static final SimpleSymbol lookupHandlerSymbol;
  static final SimpleSymbol dispatchEventSymbol;
  static final SimpleSymbol sendErrorSymbol;
  static final SimpleSymbol addToFormDoAfterCreationSymbol;
  static final SimpleSymbol addToGlobalVarsSymbol;
  static final SimpleSymbol addToComponentsSymbol;
  static final SimpleSymbol addToEventsSymbol;
  static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
  static final SimpleSymbol isBoundInFormEnvironmentSymbol;
  static final SimpleSymbol lookupInFormEnvironmentSymbol;
  static final SimpleSymbol addToFormEnvironmentSymbol;
  static final SimpleSymbol androidLogFormSymbol;
  static final FString webViewer1ClassName;
  static final SimpleSymbol homeUrlProperty;
  static final SimpleSymbol widthProperty;
  static final IntNum fillParent;
  static final SimpleSymbol heightProperty;
  static final SimpleSymbol webViewer1Name;
  static final FString webViewer1ReplClassName;
  static final SimpleSymbol backPressedEvent;
  static final SimpleSymbol backPressedHandlerSymbol;
  static final SimpleSymbol textType;
  /**
   * Source position passed to callYailPrimitive when BackPressed opens another screen. It pairs
   * the text type symbol with a source path and an offset.
   */
  static final PairWithPosition openAnotherScreenLocation;
  static final SimpleSymbol titleVisibleProperty;
  static final SimpleSymbol titleProperty;
  static final SimpleSymbol booleanType;
  static final SimpleSymbol scrollableProperty;
  static final SimpleSymbol appNameProperty;
  static final SimpleSymbol numberType;
  static final IntNum actionBarColorValue;
  static final SimpleSymbol actionBarColorProperty;
  static final SimpleSymbol nullValueSymbol;
  static final SimpleSymbol getMessageSymbol;
  static final SimpleSymbol formName;
  public Boolean $Stdebug$Mnform$St;
  public WebViewer WebViewer1;
  /**
   * These lists are built by consing, so they hold entries newest first. $define reverses all of
   * them except the event list before use.
   */
  public LList components$Mnto$Mncreate;
  public LList events$Mnto$Mnregister;
  public LList form$Mndo$Mnafter$Mncreation;
  public Environment form$Mnenvironment;
  public Symbol form$Mnname$Mnsymbol;
  public Environment global$Mnvar$Mnenvironment;
  public LList global$Mnvars$Mnto$Mncreate;
  /**
   * Callable wrappers around this screen's methods. Each is created in the constructor with the
   * frame and a selector number that prime$frame switches on.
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
  public final ModuleMethod prime$BackPressed;

  static
  {
    // Each symbol is kept as the instance returned by readResolve. Any Throwable from this block
    // leaves through rethrow without being wrapped.
    try
    {
      lookupHandlerSymbol = (SimpleSymbol)new SimpleSymbol("lookup-handler").readResolve();
      dispatchEventSymbol = (SimpleSymbol)new SimpleSymbol("dispatchEvent").readResolve();
      sendErrorSymbol = (SimpleSymbol)new SimpleSymbol("send-error").readResolve();
      addToFormDoAfterCreationSymbol = (SimpleSymbol)new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsSymbol = (SimpleSymbol)new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsSymbol = (SimpleSymbol)new SimpleSymbol("add-to-components").readResolve();
      addToEventsSymbol = (SimpleSymbol)new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("add-to-global-var-environment").readResolve();
      isBoundInFormEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentSymbol = (SimpleSymbol)new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormSymbol = (SimpleSymbol)new SimpleSymbol("android-log-form").readResolve();
      // Same class name as webViewer1ReplClassName. This copy is queued on the non-REPL path, and
      // the other is passed in the REPL.
      webViewer1ClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
      homeUrlProperty = (SimpleSymbol)new SimpleSymbol("HomeUrl").readResolve();
      widthProperty = (SimpleSymbol)new SimpleSymbol("Width").readResolve();
      fillParent = IntNum.make(-2);
      heightProperty = (SimpleSymbol)new SimpleSymbol("Height").readResolve();
      webViewer1Name = (SimpleSymbol)new SimpleSymbol("WebViewer1").readResolve();
      webViewer1ReplClassName = new FString("com.google.appinventor.components.runtime.WebViewer");
      backPressedEvent = (SimpleSymbol)new SimpleSymbol("BackPressed").readResolve();
      backPressedHandlerSymbol = (SimpleSymbol)new SimpleSymbol("prime$BackPressed").readResolve();
      textType = (SimpleSymbol)new SimpleSymbol("text").readResolve();
      openAnotherScreenLocation = PairWithPosition.make(textType, LList.Empty,
          "/tmp/1520227030018_0.9259531238073753-0/youngandroidproject/../src/com/calsanix/sampleuser/fantasy/prime.yail",
          73803);
      titleVisibleProperty = (SimpleSymbol)new SimpleSymbol("TitleVisible").readResolve();
      titleProperty = (SimpleSymbol)new SimpleSymbol("Title").readResolve();
      booleanType = (SimpleSymbol)new SimpleSymbol("boolean").readResolve();
      scrollableProperty = (SimpleSymbol)new SimpleSymbol("Scrollable").readResolve();
      appNameProperty = (SimpleSymbol)new SimpleSymbol("AppName").readResolve();
      numberType = (SimpleSymbol)new SimpleSymbol("number").readResolve();
      // Action bar colour, given as the words of an IntNum
      // The second word is 0, so the value reads as unsigned: 4294967296 - 16776961 = 4278190335,
      // not the negative int held in word 0.
      actionBarColorValue = IntNum.make(new int[] {-16776961, 0});
      actionBarColorProperty = (SimpleSymbol)new SimpleSymbol("ActionBarColor").readResolve();
      nullValueSymbol = (SimpleSymbol)new SimpleSymbol("*the-null-value*").readResolve();
      getMessageSymbol = (SimpleSymbol)new SimpleSymbol("getMessage").readResolve();
      formName = (SimpleSymbol)new SimpleSymbol("prime").readResolve();
    }
    catch (Throwable undeclared)
    {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Builds the screen description. The environments are created and the lists emptied before
   * anything is bound or queued onto them. When the REPL flag is anything but Boolean.FALSE, each
   * step acts on the live runtime, and some results are written to the context's consumer.
   * Otherwise the same steps are recorded for $define to carry out.
   */
  public final void run(CallContext context)
    throws Throwable
  {
    Consumer result = context.consumer;
    runtime.$instance.run();
    this.$Stdebug$Mnform$St = Boolean.FALSE;
    // The form environment is named after the form symbol, "prime", and the global one appends a
    // suffix, giving "prime-global-vars".
    this.form$Mnenvironment = Environment.make(misc.symbol$To$String(formName));
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(formName), "-global-vars");
    // stringAppend yields an FString, which is converted to String for Environment.make; the null
    // check only guards that conversion.
    this.global$Mnvar$Mnenvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    prime = null;
    this.form$Mnname$Mnsymbol = formName;
    this.events$Mnto$Mnregister = LList.Empty;
    this.components$Mnto$Mncreate = LList.Empty;
    this.global$Mnvars$Mnto$Mncreate = LList.Empty;
    this.form$Mndo$Mnafter$Mncreation = LList.Empty;
    runtime.$instance.run();
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      runtime.setAndCoerceProperty$Ex(formName, actionBarColorProperty, actionBarColorValue, numberType);
      runtime.setAndCoerceProperty$Ex(formName, appNameProperty, "fantasy", textType);
      runtime.setAndCoerceProperty$Ex(formName, scrollableProperty, Boolean.TRUE, booleanType);
      runtime.setAndCoerceProperty$Ex(formName, titleProperty, "prime", textType);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(formName, titleVisibleProperty, Boolean.FALSE, booleanType), result);
    }
    else
    {
      // Non-REPL path. The five form properties are deferred as a Promise over formSetupThunk, and
      // $define forces it after the global variables are bound.
      addToFormDoAfterCreation(new Promise(formSetupThunk));
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      // Binds the BackPressed handler under backPressedHandlerSymbol. In the REPL, the runtime's
      // current form environment receives it instead of this form's environment.
      runtime.addToCurrentFormEnvironment(backPressedHandlerSymbol, this.prime$BackPressed);
    }
    else
    {
      addToFormEnvironment(backPressedHandlerSymbol, this.prime$BackPressed);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "prime", "BackPressed");
    }
    else
    {
      // Queued as a (componentName . eventName) pair, which $define registers with
      // EventDispatcher.
      addToEvents(formName, backPressedEvent);
    }
    // On the queued path, $define later stores the created WebViewer in this field by name through
    // SlotSet.
    this.WebViewer1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE)
    {
      Values.writeValues(runtime.addComponentWithinRepl(formName, webViewer1ReplClassName, webViewer1Name, webViewer1ReplThunk), result);
    }
    else
    {
      // Descriptor of container, class name, component name and init thunk. The container is the
      // symbol "prime", which $define binds to this form before components are created.
      addToComponents(formName, webViewer1ClassName, webViewer1Name, webViewer1InitThunk);
    }
    runtime.initRuntime();
  }
  
  /**
   * Applies the screen's five properties in the same order as the REPL branch of run. It returns
   * the last setter's value, so forcing the promise yields that value.
   */
  static Object formSetup()
    throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(formName, actionBarColorProperty, actionBarColorValue, numberType);
    runtime.setAndCoerceProperty$Ex(formName, appNameProperty, "fantasy", textType);
    runtime.setAndCoerceProperty$Ex(formName, scrollableProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(formName, titleProperty, "prime", textType);
    return runtime.setAndCoerceProperty$Ex(formName, titleVisibleProperty, Boolean.FALSE, booleanType);
  }
  
  /**
   * Makes this the runtime's current form, then calls the open-another-screen primitive with the
   * single argument "home" and returns that primitive's result.
   */
  public Object prime$BackPressed()
    throws Throwable
  {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("home"), openAnotherScreenLocation, "open another screen");
  }
  
  /**
   * Used by the REPL path through webViewer1ReplThunk. webViewer1Init does the same for the queued
   * path.
   */
  static Object webViewer1Repl()
    throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(webViewer1Name, heightProperty, fillParent, numberType);
    runtime.setAndCoerceProperty$Ex(webViewer1Name, widthProperty, fillParent, numberType);
    return runtime.setAndCoerceProperty$Ex(webViewer1Name, homeUrlProperty, "https://blog.example/", textType);
  }
  
  /**
   * Same steps as webViewer1Repl. It is reached through webViewer1InitThunk, which run queues with
   * addToComponents.
   */
  static Object webViewer1Init()
    throws Throwable
  {
    runtime.setAndCoerceProperty$Ex(webViewer1Name, heightProperty, fillParent, numberType);
    runtime.setAndCoerceProperty$Ex(webViewer1Name, widthProperty, fillParent, numberType);
    return runtime.setAndCoerceProperty$Ex(webViewer1Name, homeUrlProperty, "https://blog.example/", textType);
  }
  
  /**
   * The body is empty, so every message passed here is dropped, including those formatted by the
   * add-to-environment methods.
   */
  public void androidLogForm(Object message) {}
  
  /**
   * Binds name in the form environment. The environment must already exist, because there is no
   * null check here.
   */
  public void addToFormEnvironment(Symbol name, Object object)
  {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.form$Mnenvironment, object));
    this.form$Mnenvironment.put(name, object);
  }
  
  /**
   * Returns defaultValue when the environment is null or the symbol is unbound. The caller
   * therefore cannot tell an unbound name from one bound to the default value.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    return this.form$Mnenvironment != null && this.form$Mnenvironment.isBound(name) ? this.form$Mnenvironment.get(name) : defaultValue;
  }
  
  /**
   * Unlike the lookup, this has no null guard, so run must have created the environment first.
   */
  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return this.form$Mnenvironment.isBound(name);
  }
  
  public void addToGlobalVarEnvironment(Symbol name, Object object)
  {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.global$Mnvar$Mnenvironment, object));
    this.global$Mnvar$Mnenvironment.put(name, object);
  }
  
  /**
   * Prepends the pair. $define walks this list without reversing it, so events are registered
   * newest first.
   */
  public void addToEvents(Object componentName, Object eventName)
  {
    this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
  }
  
  /**
   * Prepends a four-element list. $define reverses the list, so components are created in the
   * order they were added.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk)
  {
    this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
  }
  
  /**
   * Prepended here and reversed in $define, which applies each value thunk in insertion order.
   */
  public void addToGlobalVars(Object var, Object valueThunk)
  {
    this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valueThunk), this.global$Mnvars$Mnto$Mncreate);
  }
  
  /**
   * $define forces these in insertion order. On the non-REPL path, the formSetup promise is one of
   * them.
   */
  public void addToFormDoAfterCreation(Object thunk)
  {
    this.form$Mndo$Mnafter$Mncreation = lists.cons(thunk, this.form$Mndo$Mnafter$Mncreation);
  }
  
  /**
   * A null error is passed on as null rather than converted to a string.
   */
  public void sendError(Object error)
  {
    RetValManager.sendError(error == null ? null : error.toString());
  }
  
  /**
   * Gets the message by calling getMessage on ex through Kawa's named-part lookup, then shows an
   * alert with an "End Application" button. A YailRuntimeError supplies its own error type, and
   * anything else is titled "Runtime Error". Any failure inside is rethrown unchecked.
   */
  public void processException(Object ex)
  {
    try
    {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(),
          ex instanceof YailRuntimeError ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error",
          "End Application");
    }
    catch (Throwable undeclared)
    {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Delivers the event only when the registered name is bound to this exact component object,
   * compared by identity. If the name is bound to another object, the method returns false without
   * unregistering. If the name is unbound, the event is unregistered. When the handler throws, the
   * exception is logged and alerted through processException, and handled stays false. The args
   * array is turned into a Scheme list starting at index 0.
   */
  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args)
  {
    boolean handled = false;
    SimpleSymbol registeredSymbol = misc.string$To$Symbol(registeredComponentName);
    if (isBoundInFormEnvironment(registeredSymbol)) {
      if (lookupInFormEnvironment(registeredSymbol) == componentObject) {
        Object handler = lookupHandler(registeredComponentName, eventName);
        try
        {
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          handled = true;
        }
        catch (Throwable exception)
        {
          androidLogForm(exception.getMessage());
          exception.printStackTrace();
          processException(exception);
        }
      }
    } else {
      EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
    }
    return handled;
  }
  
  /**
   * Builds the full event name with EventDispatcher, turns it into a symbol and looks it up. An
   * unknown handler yields Boolean.FALSE from the one-argument lookup.
   */
  public Object lookupHandler(Object componentName, Object eventName)
  {
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(
        componentName == null ? null : componentName.toString(),
        eventName != null ? eventName.toString() : null)));
  }
  
  /**
   * Full creation sequence. If run throws an Exception, it is reported and creation continues with
   * whatever run had queued. After that, the form is bound under its name, events are registered,
   * globals are evaluated and after-creation thunks are forced. Then all components are created,
   * all init thunks are run, and Initialize is called on each component. A YailRuntimeError in
   * those later steps skips the remaining steps and is shown through processException.
   */
  @Override
  public void $define()
  {
    try
    {
      Language.setDefaults(Scheme.getInstance());
      try
      {
        run();
      }
      catch (Exception exception)
      {
        androidLogForm(exception.getMessage());
        processException(exception);
      }
      prime = this;
      // Binding the form under "prime" lets component descriptors that name this form as their
      // container find it.
      addToFormEnvironment(formName, this);
      Pair eventPair;
      for (Object rest = this.events$Mnto$Mnregister; rest != LList.Empty; rest = eventPair.getCdr())
      {
        try
        {
          eventPair = (Pair)rest;
        }
        catch (ClassCastException e)
        {
          throw new WrongType(e, "arg0", -2, rest);
        }
        Object eventInfo = eventPair.getCar();
        Object componentName = lists.car.apply1(eventInfo);
        String componentNameString = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentNameString, eventName == null ? null : eventName.toString());
      }
      try
      {
        // Added after run, so once the list is reversed, this null-returning thunk is evaluated
        // after every global queued by run.
        addToGlobalVars(nullValueSymbol, nullThunk);
        Pair varPair;
        for (Object rest = lists.reverse(this.global$Mnvars$Mnto$Mncreate); rest != LList.Empty; rest = varPair.getCdr())
        {
          try
          {
            varPair = (Pair)rest;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object varValue = varPair.getCar();
          Object var = lists.car.apply1(varValue);
          Object valueThunk = lists.cadr.apply1(varValue);
          Symbol varSymbol;
          try
          {
            varSymbol = (Symbol)var;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "add-to-global-var-environment", 0, var);
          }
          // Each value thunk is applied with no arguments and its result is bound in the
          // global-variable environment. A name that is not a symbol fails with WrongType.
          addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valueThunk));
        }
        Pair thunkPair;
        for (Object rest = lists.reverse(this.form$Mndo$Mnafter$Mncreation); rest != LList.Empty; rest = thunkPair.getCdr())
        {
          try
          {
            thunkPair = (Pair)rest;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, rest);
          }
          misc.force(thunkPair.getCar());
        }
        LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
        // Create each component inside its container
        Pair createPair;
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = createPair.getCdr())
        {
          try
          {
            createPair = (Pair)rest;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = createPair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          Symbol containerSymbol;
          try
          {
            containerSymbol = (Symbol)containerName;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
          }
          Object componentContainer = lookupInFormEnvironment(containerSymbol);
          // Invoke.make instantiates componentType with the container object as the constructor
          // argument; for WebViewer1 the container is this form.
          Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          // Stores the new object in this screen's field named by the component symbol, such as
          // WebViewer1, and also in the form environment below.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          Symbol componentSymbol;
          try
          {
            componentSymbol = (Symbol)componentName;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "add-to-form-environment", 0, componentName);
          }
          addToFormEnvironment(componentSymbol, componentObject);
        }
        // Run the init thunks of the created components
        Pair initPair;
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = initPair.getCdr())
        {
          try
          {
            initPair = (Pair)rest;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = initPair.getCar();
          lists.caddr.apply1(componentInfo);
          Object initThunk = lists.cadddr.apply1(componentInfo);
          // A descriptor may hold #f instead of a thunk, and only real thunks are applied.
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        Pair initializePair;
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = initializePair.getCdr())
        {
          try
          {
            initializePair = (Pair)rest;
          }
          catch (ClassCastException e)
          {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = initializePair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          // Reads the component back from its field by name and calls callInitialize on it. By
          // this point every component exists and has run its init thunk.
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
        // Returning here means the YailRuntimeError handler runs only when one of the steps above
        // throws that error.
        return;
      }
      catch (YailRuntimeError exception)
      {
        processException(exception);
      }
    }
    catch (Throwable undeclared)
    {
      throw rethrow(undeclared);
    }
  }
  
  /**
   * Concatenates the names of the given symbols into one symbol; for example, symbols a and bc
   * give abc. Names are collected by prepending, then reversed in place before string-append,
   * which keeps argument order. An argument that is not a symbol raises WrongType naming
   * symbol->string.
   */
  public static SimpleSymbol symbolAppend(Object[] argsArray)
    throws Throwable
  {
    LList names = LList.Empty;
    Object rest = LList.makeList(argsArray, 0);
    while (rest != LList.Empty)
    {
      Pair pair;
      try
      {
        pair = (Pair)rest;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "arg0", -2, rest);
      }
      rest = pair.getCdr();
      Object car = pair.getCar();
      Symbol symbol;
      try
      {
        symbol = (Symbol)car;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "symbol->string", 1, car);
      }
      names = Pair.make(misc.symbol$To$String(symbol), names);
    }
    Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(names));
    CharSequence sequence;
    try
    {
      sequence = (CharSequence)appended;
    }
    catch (ClassCastException e)
    {
      throw new WrongType(e, "string->symbol", 1, appended);
    }
    return misc.string$To$Symbol(sequence);
  }
  
  /**
   * Body of nullThunk, so *the-null-value* is bound to Java null.
   */
  static Object nullValue()
  {
    return null;
  }
  
  /**
   * Creates one frame owned by this screen and the ModuleMethods that route through it. The
   * selector numbers here must match the switch cases in prime$frame. Each new instance overwrites
   * the static thunks, so they point at the most recent screen's frame.
   */
  public prime()
  {
    ModuleInfo.register(this);
    prime$frame frame = new prime$frame();
    frame.owner = this;
    this.android$Mnlog$Mnform = new ModuleMethod(frame, 1, androidLogFormSymbol, 4097);
    this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, addToFormEnvironmentSymbol, 8194);
    this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, lookupInFormEnvironmentSymbol, 8193);
    this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, isBoundInFormEnvironmentSymbol, 4097);
    this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, addToGlobalVarEnvironmentSymbol, 8194);
    this.add$Mnto$Mnevents = new ModuleMethod(frame, 7, addToEventsSymbol, 8194);
    this.add$Mnto$Mncomponents = new ModuleMethod(frame, 8, addToComponentsSymbol, 16388);
    this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, addToGlobalVarsSymbol, 8194);
    this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, addToFormDoAfterCreationSymbol, 4097);
    this.send$Mnerror = new ModuleMethod(frame, 11, sendErrorSymbol, 4097);
    this.process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
    this.dispatchEvent = new ModuleMethod(frame, 13, dispatchEventSymbol, 16388);
    this.lookup$Mnhandler = new ModuleMethod(frame, 14, lookupHandlerSymbol, 8194);
    ModuleMethod nullMethod = new ModuleMethod(frame, 15, null, 0);
    nullMethod.setProperty("source-location", "/tmp/runtime9104180419201145951.scm:552");
    nullThunk = nullMethod;
    this.$define = new ModuleMethod(frame, 16, "$define", 0);
    formSetupThunk = new ModuleMethod(frame, 17, null, 0);
    this.prime$BackPressed = new ModuleMethod(frame, 18, backPressedHandlerSymbol, 0);
    webViewer1ReplThunk = new ModuleMethod(frame, 19, null, 0);
    webViewer1InitThunk = new ModuleMethod(frame, 20, null, 0);
  }
  
  /**
   * One-argument form used by dispatchEvent and $define, where Boolean.FALSE marks an unbound
   * name.
   */
  public Object lookupInFormEnvironment(Symbol symbol)
  {
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }
  
  /**
   * Runnable entry, which $define also calls. It runs the setup with output sent to VoidConsumer,
   * so REPL-branch results written by run(CallContext) are discarded. It then passes any failure
   * and the saved consumer to ModuleBody.runCleanup.
   */
  @Override
  public void run()
  {
    CallContext context = CallContext.getInstance();
    Consumer consumer = context.consumer;
    context.consumer = VoidConsumer.instance;
    Throwable failure;
    try
    {
      run(context);
      failure = null;
    }
    catch (Throwable thrown)
    {
      failure = thrown;
    }
    ModuleBody.runCleanup(context, failure, consumer);
  }
  
  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    // The unchecked cast lets a checked Throwable leave a method that does not declare it. Because
    // of the RuntimeException return type, callers can write throw rethrow(...), and the compiler
    // sees that branch end.
    throw (T)thrown;
  }
}
