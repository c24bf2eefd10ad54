/*
 * Routes calls on the screen's ModuleMethod objects to the matching methods of prime, choosing the
 * target by each method's selector number. The prime constructor creates one frame, sets owner to
 * itself and builds its ModuleMethods with this frame and a selector, so owner is set before any
 * instance method is applied. For each arity, a matchN checks argument types and stores the
 * arguments in the CallContext, and an applyN casts them and calls prime. Selectors not handled at
 * an arity fall through to ModuleBody. Methods with no useful result return Values.empty, and
 * boolean results come back as Boolean.TRUE or Boolean.FALSE.
 */
package com.calsanix.gourpal714.fantasy;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class prime$frame
  extends ModuleBody
{
  /**
   * The screen whose methods are called. The prime constructor sets it right after creating the
   * frame, and every instance-method case dereferences it.
   */
  prime owner;
  
  /**
   * Handles the selectors whose ModuleMethod is called with one argument. A failed cast becomes a
   * WrongType that carries the Scheme procedure name and argument position 1, so the error names
   * the Scheme procedure and not just the Java cast.
   */
  @Override
  public Object apply1(ModuleMethod method, Object arg)
    throws Throwable
  {
    switch (method.selector)
    {
    // prime.androidLogForm has an empty body, so in effect this case only returns Values.empty.
    case 1: 
      this.owner.androidLogForm(arg);
      return Values.empty;
    // Selector 3 also appears in apply2. This one-argument form uses the overload that supplies
    // Boolean.FALSE when the symbol is unbound.
    case 3: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, arg);
      }
      return this.owner.lookupInFormEnvironment(symbol);
    }
    case 5: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
      }
      return this.owner.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
    }
    case 10: 
      this.owner.addToFormDoAfterCreation(arg);
      return Values.empty;
    case 11: 
      this.owner.sendError(arg);
      return Values.empty;
    // No cast here because processException takes Object, although match1 only accepts a Throwable
    // for this selector.
    case 12: 
      this.owner.processException(arg);
      return Values.empty;
    default: 
      return super.apply1(method, arg);
    }
  }
  
  /**
   * Type check that precedes apply1. On a match it stores the argument, the procedure and pc = 1
   * in the context and returns 0. Otherwise it returns a negative code. Selectors 1, 10 and 11
   * accept any value, 3 and 5 need a Symbol, and 12 needs a Throwable.
   */
  @Override
  public int match1(ModuleMethod proc, Object value1, CallContext context)
  {
    switch (proc.selector)
    {
    case 1: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 3: 
      if (value1 instanceof Symbol)
      {
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      }
      return -786431;
    case 5: 
      if (value1 instanceof Symbol)
      {
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      }
      return -786431;
    case 10: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 11: 
      context.value1 = value1;
      context.proc = proc;
      context.pc = 1;
      return 0;
    case 12: 
      if (value1 instanceof Throwable)
      {
        context.value1 = value1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      }
      return -786431;
    default: 
      return super.match1(proc, value1, context);
    }
  }
  
  /**
   * Two-argument dispatch. Selectors 2 and 6 cast the first argument to Symbol because both
   * environments are keyed by symbols. Selector 3 passes the caller's default to the lookup.
   * Selectors 7, 9 and 14 pass both arguments through unchanged.
   */
  @Override
  public Object apply2(ModuleMethod method, Object arg1, Object arg2)
    throws Throwable
  {
    switch (method.selector)
    {
    case 2: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-form-environment", 1, arg1);
      }
      this.owner.addToFormEnvironment(symbol, arg2);
      return Values.empty;
    }
    case 3: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
      }
      return this.owner.lookupInFormEnvironment(symbol, arg2);
    }
    case 6: 
    {
      Symbol symbol;
      try
      {
        symbol = (Symbol)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
      }
      this.owner.addToGlobalVarEnvironment(symbol, arg2);
      return Values.empty;
    }
    case 7: 
      this.owner.addToEvents(arg1, arg2);
      return Values.empty;
    case 9: 
      this.owner.addToGlobalVars(arg1, arg2);
      return Values.empty;
    case 14: 
      return this.owner.lookupHandler(arg1, arg2);
    default: 
      return super.apply2(method, arg1, arg2);
    }
  }
  
  @Override
  public int match2(ModuleMethod proc, Object value1, Object value2, CallContext context)
  {
    switch (proc.selector)
    {
    // Only the first argument is checked for these three selectors; the stored value or the
    // default may be anything.
    case 2: 
    case 3: 
    case 6: 
      if (!(value1 instanceof Symbol)) {
        return -786431;
      }
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      return 0;
    case 7: 
    case 9: 
    case 14: 
      context.value1 = value1;
      context.value2 = value2;
      context.proc = proc;
      context.pc = 2;
      return 0;
    default: 
      return super.match2(proc, value1, value2, context);
    }
  }
  
  /**
   * For case 13, all four arguments are cast in order, and WrongType reports the first failing
   * position, from 1 to 4, in the argument order of prime.dispatchEvent.
   */
  @Override
  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4)
    throws Throwable
  {
    switch (method.selector)
    {
    case 8: 
      this.owner.addToComponents(arg1, arg2, arg3, arg4);
      return Values.empty;
    case 13: 
    {
      Component component;
      try
      {
        component = (Component)arg1;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 1, arg1);
      }
      String componentName;
      try
      {
        componentName = (String)arg2;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 2, arg2);
      }
      String eventName;
      try
      {
        eventName = (String)arg3;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 3, arg3);
      }
      Object[] args;
      try
      {
        args = (Object[])arg4;
      }
      catch (ClassCastException e)
      {
        throw new WrongType(e, "dispatchEvent", 4, arg4);
      }
      return this.owner.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
    }
    default: 
      return super.apply4(method, arg1, arg2, arg3, arg4);
    }
  }
  
  /**
   * For selector 13, each argument is checked in turn, and the failure code rises by one per
   * position, from -786431 for the component to -786428 for the array. Context fields for the
   * earlier, valid arguments have already been written when a later check fails.
   */
  @Override
  public int match4(ModuleMethod proc, Object value1, Object value2, Object value3, Object value4, CallContext context)
  {
    switch (proc.selector)
    {
    case 8: 
      context.value1 = value1;
      context.value2 = value2;
      context.value3 = value3;
      context.value4 = value4;
      context.proc = proc;
      context.pc = 4;
      return 0;
    case 13: 
      if (!(value1 instanceof Component)) {
        return -786431;
      }
      context.value1 = value1;
      if (!(value2 instanceof String)) {
        return -786430;
      }
      context.value2 = value2;
      if (!(value3 instanceof String)) {
        return -786429;
      }
      context.value3 = value3;
      if (!(value4 instanceof Object[])) {
        return -786428;
      }
      context.value4 = value4;
      context.proc = proc;
      context.pc = 4;
      return 0;
    default: 
      return super.match4(proc, value1, value2, value3, value4, context);
    }
  }
  
  /**
   * Zero-argument thunks. Selectors 15, 17, 19 and 20 call static methods of prime, while 16
   * ($define) and 18 (the BackPressed handler) need the owner instance.
   */
  @Override
  public Object apply0(ModuleMethod method)
    throws Throwable
  {
    switch (method.selector)
    {
    case 15: 
      return prime.nullValue();
    case 16: 
      this.owner.$define();
      return Values.empty;
    case 17: 
      return prime.formSetup();
    case 18: 
      return this.owner.prime$BackPressed();
    case 19: 
      return prime.webViewer1Repl();
    case 20: 
      return prime.webViewer1Init();
    default: 
      return super.apply0(method);
    }
  }
  
  /**
   * There are no arguments to check, so each listed selector matches with pc = 0.
   */
  @Override
  public int match0(ModuleMethod proc, CallContext context)
  {
    switch (proc.selector)
    {
    case 15: 
    case 16: 
    case 17: 
    case 18: 
    case 19: 
    case 20: 
      context.proc = proc;
      context.pc = 0;
      return 0;
    default: 
      return super.match0(proc, context);
    }
  }
}
