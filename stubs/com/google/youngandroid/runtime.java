// Stand-in for the component runtime's Scheme module com.google.youngandroid.runtime: the current
// form, property setting and the primitives that the screens call.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.expr.ModuleBody;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import java.lang.reflect.Method;
import kawa.standard.Scheme;

public class runtime extends ModuleBody implements Runnable {
  public static final runtime $instance = new runtime();
  /** Whether this runs in the live-testing companion; a built app does not. */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
  /** The current form. */
  public static Object $Stthis$Mnform$St;

  /** Has the current form open the screen named by its one argument. */
  public static final Procedure open$Mnanother$Mnscreen = new Procedure() {
    @Override
    public Object applyN(Object[] args) {
      form().openAnotherScreen(args[0].toString());
      return Values.empty;
    }
  };

  /** The module's globals are set where they are declared. */
  @Override
  public void run() {}

  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  public static void initRuntime() {
    setThisForm();
  }

  private static Form form() {
    return (Form) $Stthis$Mnform$St;
  }

  /** value as the type named text, number or boolean, or null where it can't be. */
  private static Object coerce(Object value, Object type) {
    switch (type.toString()) {
      case "text":
        return value instanceof CharSequence ? value.toString() : null;
      case "number":
        return value instanceof Number ? value : null;
      case "boolean":
        return value instanceof Boolean ? value : null;
      default:
        return null;
    }
  }

  /** Sets the component's property, named by a symbol, to value coerced to type. */
  public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type)
      throws Throwable {
    Object target = component instanceof Symbol ? form().lookupInFormEnvironment((Symbol) component) : component;
    Object coerced = coerce(value, type);
    if (coerced == null) {
      throw new YailRuntimeError("The value " + value + " given to " + property + " is not a " + type, "Property Setter");
    }
    for (Method setter : target.getClass().getMethods()) {
      if (setter.getName().equals(property.toString()) && setter.getParameterCount() == 1) {
        Class<?> parameter = setter.getParameterTypes()[0];
        Object argument = parameter == int.class ? ((Number) coerced).intValue()
            : parameter == float.class ? ((Number) coerced).floatValue()
            : coerced;
        setter.invoke(target, argument);
        return Values.empty;
      }
    }
    throw new YailRuntimeError(target + " has no property " + property, "Property Setter");
  }

  /** Applies procedure to args, each coerced to its type in argTypes. */
  public static Object callYailPrimitive(Object procedure, Object args, Object argTypes, Object name) throws Throwable {
    Object[] values = LList.toArray(args);
    Object types = argTypes;
    for (int i = 0; i < values.length; i++, types = ((Pair) types).getCdr()) {
      Object value = coerce(values[i], ((Pair) types).getCar());
      if (value == null) {
        throw new YailRuntimeError("The operation " + name + " cannot accept the argument " + values[i], "Bad arguments to " + name);
      }
      values[i] = value;
    }
    return Scheme.apply.apply2(procedure, LList.makeList(values, 0));
  }

  public static void addToCurrentFormEnvironment(Symbol name, Object object) {
    form().addToFormEnvironment(name, object);
  }

  /** Creates a component in its container on the current form, then sets its properties. */
  public static Object addComponentWithinRepl(Object containerName, Object type, Object name, Object initThunk)
      throws Throwable {
    Form form = form();
    Object component = Invoke.make.apply2(type, form.lookupInFormEnvironment((Symbol) containerName));
    SlotSet.set$Mnfield$Ex.apply3(form, name, component);
    form.addToFormEnvironment((Symbol) name, component);
    if (initThunk != Boolean.FALSE) {
      Scheme.applyToArgs.apply1(initThunk);
    }
    form.callInitialize(component);
    return Values.empty;
  }
}
