/*
 * Builds a targeting gun by constructing components, registering each with the host, and passing
 * the values that register returns into later constructors, so the build order follows their
 * dependencies. The state is checked before anything is built. The registered context supplies the
 * options and factor table that later components use. The state's mode decides whether a second,
 * wall-smoothing step is built alongside the normal one, and a new Output is returned once every
 * component is registered.
 */
package aaa.r;

import app.targeting.Binding;
import app.targeting.Chain;
import app.targeting.Checks;
import app.targeting.Context;
import app.targeting.Defaults;
import app.targeting.DirectionPicker;
import app.targeting.DistributionCache;
import app.targeting.Executor;
import app.targeting.Fallback;
import app.targeting.FactorTable;
import app.targeting.GunAimer;
import app.targeting.Host;
import app.targeting.Initializer;
import app.targeting.Loader;
import app.targeting.Metrics;
import app.targeting.Options;
import app.targeting.Output;
import app.targeting.Plan;
import app.targeting.PrimaryStrategy;
import app.targeting.Provider;
import app.targeting.Reader;
import app.targeting.Registrar;
import app.targeting.Result;
import app.targeting.Runner;
import app.targeting.Source;
import app.targeting.Step;
import app.targeting.StepFactory;
import app.targeting.TargetSelector;
import app.targeting.WallSmoothing;
import app.targeting.WaveGun2;
import app.targeting.Wiring;
import app.targeting.Wrapper;
import app.targeting.AbstractBootstrap;
import app.targeting.BattleState;
import app.targeting.BulletTracker;

public final class ScalarR extends AbstractBootstrap {
  @Override
  public Result createGun(Host host, BattleState state) {
    Checks.validate(state);
    // The options and factors read from this context feed both chains and the Wrapper.
    Context context = host.register(new Context(host, state));
    host.register(new BulletTracker(host, state));
    Options opts = context.options;
    FactorTable model = context.factors;
    host.register(new Registrar(host, state));
    Provider reader = host.register(new Reader(host));
    host.register(new Initializer(host, state));
    Source loader = host.register(new Loader(host));
    // The aimer needs the reader and loader, so both are registered first; the distribution cache
    // is then built from this aimer.
    GunAimer aimer = host.register(new WaveGun2(host, state, reader, loader));
    DistributionCache dist = host.register(new DistributionCache(state, aimer));
    DirectionPicker dir = host.register(new DirectionPicker(state));
    // The normal chain creates strategies through PrimaryStrategy::create, while the smoothing
    // chain below uses Fallback::new with the same options and distribution cache.
    Chain chain = host.register(new Chain(state, opts, dist, PrimaryStrategy::create));
    Step normal = host.register(new StepFactory(state, dir, chain));
    // Mode 1 builds no smoothing step, so Plan receives null as its second step; any other mode
    // builds a WallSmoothing step with its own chain.
    Step smooth = state.getMode() != 1
        ? host.register(new StepFactory(state,
            host.register(new WallSmoothing(state)),
            host.register(new Chain(state, opts, dist, Fallback::new))))
        : null;
    host.register(new Executor(state, host.register(new Plan(state, normal, smooth))));
    host.register(new Runner(host, state, new Wrapper(state, model)));
    host.register(new TargetSelector(state));
    host.register(new Metrics(state.getStats()));
    host.register(new Defaults());
    host.register(new Wiring(state));
    host.register(new Binding(state));
    return new Output();
  }

}
