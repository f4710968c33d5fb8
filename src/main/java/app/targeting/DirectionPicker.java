/*
 * Nodes are anchored at the position of the tracked robot nearest to us, or at the field center
 * when there is none. copy keeps a node's direction but re-anchors it there, and evaluate hands
 * the point and direction to an ExpandSearch built over the battlefield.
 */
package app.targeting;

/**
 * Search space whose nodes are a direction and a reference point; each node expands to
 * keeping or reversing its direction.
 */
public final class DirectionPicker implements SearchSpace {
	private final BattleState battle;
	private final Clock clock;
	private final Search surf;

	public DirectionPicker(BattleState battle) {
		this.battle = battle;
		clock = battle.getStats();
		surf = new ExpandSearch(new FieldModelImpl(battle.getField()), battle.getField());
	}

	@Override
	public final boolean canRun() {
		// Refuses to run only while opponents remain but no robot is tracked yet; with no
		// opponents left it still runs.
		if (!battle.activeRobots().iterator().hasNext() && battle.getOthers() != 0)
			return false;
		return true;
	}

	private Position currentPosition() {
		TrackedWave nearest;
		if ((nearest = Waves.nearestRobot(clock.getPosition(), battle.activeRobots())) == null)
			return battle.getField().getCenter();
		return nearest.getPosition();
	}

	@Override
	public final Score evaluate(Object o, Context context) {
		DirectionNode node = (DirectionNode)o;
		return surf.scoreDirection(context, node.point, node.direction);
	}

	@Override
	public final Iterable expand(Snapshot snapshot, Object o) {
		DirectionNode node = (DirectionNode)o;
		return Lists.listOf(new DirectionNode[]{new DirectionNode(node.direction, node.point), new DirectionNode(-node.direction, node.point)});
	}

	@Override
	public final Object copy(Object o) {
		DirectionNode node = (DirectionNode)o;
		return new DirectionNode(node.direction, currentPosition());
	}

	@Override
	public final Object newNode() {
		return new DirectionNode(1, currentPosition());
	}
}
